package app.profile

class PersInfoItem
