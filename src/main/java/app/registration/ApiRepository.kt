/*
 * Holds the ApiDataSource that the upload requests call through dataSource.
 */
package app.registration

import app.api.ApiDataSource

class ApiRepository(val dataSource: ApiDataSource)
