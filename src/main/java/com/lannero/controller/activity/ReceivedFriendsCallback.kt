/*
 * Builds @-mention suggestions for the post description from the friends API response. Friends
 * with first_login set replace the activity's friend list. Each friend is then added as a Person,
 * and an autocomplete popup triggered by '@' is attached to the description field. Picking a
 * suggestion replaces the typed query with the name without spaces, in bold. Failures show a toast
 * on the main thread.
 */
package com.lannero.controller.activity

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.style.StyleSpan
import android.widget.Toast
import com.lannero.R
import com.lannero.controller.activity.NewUi.Activities.CreatePostActivity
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

class ReceivedFriendsCallback(private val activity: EditPostActivity) : CommonApiResponseInterface {
    override fun onApiResponse(respSuccess: Any?) {
        with(respSuccess) {
            if (this is AllLanneRoFriendsModel) {
                // When details is empty, the earlier allFriendsList is kept and its entries are
                // still added below.
                if (this.details.isNotEmpty()) {
                    // Only friends whose first_login is true can be mentioned.
                    val lanneRoFriendsData = this.details.filter { it.first_login }.toMutableList()
                    activity.allFriendsList = lanneRoFriendsData
                }
                // Entries are appended, so a repeated response adds the same people again. A
                // friend with a null file gets an empty file name.
                activity.allFriendsList!!.forEach {
                    // Name, file name and id are all passed as text, and the id is converted with
                    // string interpolation.
                    activity.personSkipUser.add(
                        CreatePostActivity.Person(
                            "${it.first_name} ${it.last_name}",
                            it.file?.fileName?.toString() ?: "",
                            "${it.id}"
                        )
                    )
                }
                // mentions view work starts here.................................
                val indicatorColor: Drawable = ColorDrawable(Color.WHITE)
                // The '@' character is the trigger given to the autocomplete policy.
                val indicatorPostion: AutocompletePolicy = CharPolicy('@')
                var presenter: AutocompletePresenter<CreatePostActivity.Person>
                // The presenter draws its suggestions from personSkipUser, which was filled just
                // above.
                presenter = PersonPresenter(activity, activity.personSkipUser)

                val callback = object : AutocompleteCallback<CreatePostActivity.Person> {
                    override fun onPopupItemClicked(
                        editable: Editable,
                        item: CreatePostActivity.Person
                    )
                            : Boolean {
                        // The range gives the start and end of the query being typed. When it is
                        // null, no replacement happens and false is returned.
                        val range = CharPolicy.getQueryRange(editable)
                        if (range != null) {
                            val start = range[0]
                            val end = range[1]
                            //replace string on edit text while selecting with @
                            val itemName = "${item.name.replace(" ", "")}~${item.id}"
                            val splitedName = itemName.split("~")
                            editable.replace(start, end, splitedName[0])

                            // The bold span covers exactly the inserted name.
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from
                            // turning bold.
                            editable.setSpan(
                                StyleSpan(Typeface.BOLD),
                                start,
                                start + splitedName[0].length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            return true
                        }
                        return false
                    }

                    override fun onPopupVisibilityChanged(shown: Boolean) {

                    }
                }

                // The built popup is kept on the activity as mentionsAutocomplete, and it is bound
                // to edtPostDescription.
                activity.mentionsAutocomplete =
                    Autocomplete.on<CreatePostActivity.Person>(activity.edtPostDescription)
                        .with(6f)
                        .with(indicatorColor)
                        .with(indicatorPostion)
                        .with(presenter)
                        .with(callback)
                        .build()
                // Mention mode is turned on only after the autocomplete is attached.
                activity.edtPostDescription.setMentionEnabled(true)
            }
        }
    }

    override fun onApiFailure(respFail: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            // As in the edit callback, raw failure text is shown only when ApiConsts.DEBUG is set.
            if (null == respFail){
                Toast.makeText(LanneRoApplication.instance!!, activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }else if (respFail is String && ApiConsts.DEBUG) {
                Toast.makeText(LanneRoApplication.instance!!, respFail, Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(LanneRoApplication.instance!!, activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
