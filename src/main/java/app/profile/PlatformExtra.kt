package app.profile

class PlatformExtra
