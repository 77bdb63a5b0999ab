package result

/** What a backend call came to: its data, or the exception that stopped it. */
sealed class Result2<out T> {
    data class Success<out T>(val data: T) : Result2<T>() {
        val value: T get() = data
    }

    data class Failure(val exception: Exception) : Result2<Nothing>()
}
