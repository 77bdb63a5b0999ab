package app.profile

class PersInfoChoice
