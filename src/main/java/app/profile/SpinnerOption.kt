package app.profile

class SpinnerOption
