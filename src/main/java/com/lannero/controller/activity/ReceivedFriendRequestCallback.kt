/*
 * Receives the friends API result and sets up '@' mentions on the post description. A successful
 * AllLanneRoFriendsModel keeps only friends whose first_login is true. Those friends become Person
 * entries appended to the activity's personSkipUser. A PersonPresenter over that list feeds an
 * Autocomplete built on edtPostDescription. Picking a suggestion replaces the typed query with the
 * bold name and appends the friend id to the top-level arrayPerson. Failures show a toast on the
 * main thread.
 */
package com.lannero.controller.activity

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Spannable
import android.text.style.StyleSpan
import android.util.Log
import android.widget.Toast

import com.hendraanggrian.appcompat.widget.SocialView
import com.lannero.R
import com.lannero.controller.activity.CreatePostActivity.Person
import com.lannero.controller.adapters.PersonPresenter
import com.lannero.customautocomplete.Autocomplete
import com.lannero.customautocomplete.AutocompleteCallback
import com.lannero.customautocomplete.AutocompletePolicy
import com.lannero.customautocomplete.AutocompletePresenter
import com.lannero.customautocomplete.CharPolicy
import com.lannero.model.AllLanneRoFriendsModel
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

//Sets up the friend mention autocomplete of the post description
class ReceivedFriendRequestCallback(private val activity: CreatePostActivity) : CommonApiResponseInterface {

    /**
     * Each successful response rebuilds the mention autocomplete on the post description from the
     * friends list. lanneRoList is cleared here, but personSkipUser is only appended to.
     */
    override fun onApiResponse(respSuccess: Any?) {
        if (respSuccess is AllLanneRoFriendsModel) {
            activity.lanneRoList.clear()
            val allLanneRoFriendsModel = respSuccess
            if (allLanneRoFriendsModel.details.size > 0) {
                // When details is empty, allFriendsList keeps its earlier value, and the loop
                // below needs it to be non-null already.
                activity.allFriendsList = allLanneRoFriendsModel.details.filter { it.first_login == true }
            }

            for (data in activity.allFriendsList!!) {
                // Each friend becomes a Person of "first last", the file name and the id. A friend
                // with a null file gets an empty file name.
                activity.personSkipUser.add(
                        Person(
                                data.first_name + " " + data.last_name,
                                data.file?.fileName?.toString() ?: ""
                                , data.id.toString()
                        )
                )

            }

            // White is passed as the highlight drawable, and '@' is the character that starts a
            // query.
            val highlight = ColorDrawable(Color.WHITE)
            val policy: AutocompletePolicy = CharPolicy('@')
            val presenter: AutocompletePresenter<Person> = PersonPresenter(activity, activity.personSkipUser)
            val callback: AutocompleteCallback<Person> = object : AutocompleteCallback<Person> {
                override fun onPopupItemClicked(editable: Editable, item: Person): Boolean {
                    // The range holds the start and end of the '@' query being typed. A null range
                    // means there is no query, so the click is not consumed.
                    val range = CharPolicy.getQueryRange(editable)
                    if (range != null) {
                        val start = range[0]
                        val end = range[1]

                        // The mention shows the name without spaces; the id after '~' is collected separately
                        val firstname=item.name.replace(" ","")
                        // For example, the name "Ann Lee" with id 42 gives "AnnLee ~42". The split
                        // then yields "AnnLee " with a trailing space for the text and "42" for
                        // arrayPerson.
                        val firstnameWithSpace:String=firstname+" ~"+item.id
                         val  arr=firstnameWithSpace.split("~").toTypedArray()
                        editable.replace(start, end, arr[0])
                        // The bold span covers the inserted text, trailing space included, from
                        // start to start plus its length.
                        editable.setSpan(StyleSpan(Typeface.BOLD), start, start + arr[0].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        Log.d("tag", start.toString());
                        // Ids are only appended, so picking the same friend twice stores the id
                        // twice.
                        arrayPerson.add(arr[1])
                        return true
                    }
                    return false
                }

                override fun onPopupVisibilityChanged(shown: Boolean) {}
            }
            // The float, highlight, policy, presenter and callback are passed through the builder
            // before build, and the result is stored on the activity.
            activity.mentionsAutocomplete=Autocomplete.on<Person>(activity.edtPostDescription)
                    .with(6f)
                    .with(highlight)
                    .with(policy)
                    .with(presenter)
                    .with(callback)
                    .build()
            activity.edtPostDescription.setMentionEnabled(true)
            // Mention styling is switched on, but clicking a mention does nothing.
            activity.edtPostDescription.setOnMentionClickListener(SocialView.OnClickListener { view, text -> })

        }
    }

    override fun onApiFailure(respFail: Any?) {
        // The toasts are launched on Dispatchers.Main, so they run on the main thread whichever
        // thread calls onApiFailure.
        CoroutineScope(Dispatchers.Main).launch {
            if (respFail == null) {
                Toast.makeText(LanneRoApplication.getInstance(), activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            } else {
                // The raw failure text is shown only for a String while ApiConsts.DEBUG is set. A
                // null or any other failure shows the generic something_went_wrong string.
                if (respFail is String && ApiConsts.DEBUG) {
                    Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(LanneRoApplication.getInstance(), activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
