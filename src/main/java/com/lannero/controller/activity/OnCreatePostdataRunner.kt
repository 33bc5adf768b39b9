/*
 * Delegates to the activity's postdata method whenever run is called.
 */
package com.lannero.controller.activity

class OnCreatePostdataRunner(val activity: PostCommentsOrLikesActivity) {

    fun run(){
        activity.postdata()
    }

}
