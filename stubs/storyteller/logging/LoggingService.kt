// Stands in for the stories SDK's logging (logging.LoggingService, Logger): writes to the Android log.
package logging

import android.util.Log

class LoggingService {
    companion object {
        fun log(tag: String, message: String, e: Throwable? = null) {
            Log.d(tag, message, e)
        }
    }
}

class Logger(private val tag: String) {
    fun log(message: String) = LoggingService.log(tag, message)
}
