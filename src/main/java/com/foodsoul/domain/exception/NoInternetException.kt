package com.foodsoul.domain.exception

import java.io.IOException

/**
 * The server could not be reached
 */
class NoInternetException(cause: Throwable) : IOException(cause)
