package app.feedback

import app.api.ApiService
import app.base.BaseViewModel

class FeedbackViewModel(private val apiService: ApiService) : BaseViewModel()
