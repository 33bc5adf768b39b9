/*
 * Reloads the whole list through updateFullList in mode 1 with id 0, passing isFromNotification.
 */
package com.lannero.controller.activity

suspend fun PostCommentsOrLikesActivity.reloadFullList() {
    updateFullList(1, 0, isFromNotification)
}
