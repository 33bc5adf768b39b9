/*
 * States for reporting whether work succeeded, failed or is running.
 */
package com.lannero.helpers

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
