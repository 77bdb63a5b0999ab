package app.profile

class SelectedPlatform
