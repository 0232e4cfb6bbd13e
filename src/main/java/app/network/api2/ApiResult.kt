package app.network.api2

/**
 * Both fields are nullable, so when T is nullable a null value alone does not tell success from
 * failure.
 */
class ApiResult<T>(
    val value: T?,
    val exception: Exception?
) {
    /** The value, under the name the callers of safeApiCall read. */
    val data: T? get() = value

    /** The value, under the name the block-list loaders read. */
    val response: T? get() = value
}
