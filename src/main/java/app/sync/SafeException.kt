package app.sync

//异常类
class SafeException: Exception()
