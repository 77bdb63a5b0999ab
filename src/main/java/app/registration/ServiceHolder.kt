/*
 * Holds the ApiService that the call classes send their requests through.
 */
package app.registration

import app.api.ApiService

class ServiceHolder(val service: ApiService)
