package app.registration

import app.api.ApiService

/**
 * Repository wrapper. Carries the Retrofit service in a single field.
 */
class ApiRepository2(retrofitService: ApiService) {
    /**
     * The service is fixed at construction and exposed unchanged.
     */
    val service: ApiService = retrofitService
}
