package app.profile

class TaskDetail
