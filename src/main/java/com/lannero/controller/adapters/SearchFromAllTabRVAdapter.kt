/*
 * Shows people from a search as rows in a RecyclerView and sends taps on each row to a profile
 * screen, a chat screen, an invite callback, or an email or SMS app. The constructor's list is the
 * list the adapter counts and binds. onBindViewHolder fills the name, picture and buttons from
 * each entry and attaches three click listeners that act on that entry. Inviting someone who
 * already has an account is left to the host through ContactSendFriendListener, while invites to
 * contacts outside the app are built here as email or SMS intents. getFilter hands back the
 * current list whatever the query and then redraws the rows.
 */
package com.lannero.controller.adapters

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.applozic.mobicommons.people.channel.Channel
import com.bumptech.glide.Glide
import com.lannero.R
import com.lannero.controller.activity.FriendProfileActivity
import com.lannero.controller.activity.NewChatConversationActivity
import com.lannero.model.apiresponsemodel.SearchFromAllTabModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient

/**
 * The Context argument is used for every resource lookup, Glide load, toast and startActivity
 * call, and the listener receives invites for entries whose isLanneRoUser is true.
 */
class SearchFromAllTabRVAdapter(private val AllFriendsList: ArrayList<SearchFromAllTabModel.ContentData>, val contactAllFriendsTabFragment: Context,val contactSendFriendListener: ContactSendFriendListener) :
    RecyclerView.Adapter<SearchFromAllTabRVAdapter.AllFriendsViewHolder>(), Filterable {

    private var context:Context?=null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    /**
     * Extra keys under which the contact, the channel and the user id are passed to
     * NewChatConversationActivity.
     */
    private val CONTACT = "CONTACT"
    private val CHANNEL = "CHANNEL"
    private val USER_ID = "USER_ID"
    var allFriendsFilterList = ArrayList<SearchFromAllTabModel.ContentData>()

    val appUtil = AppUtil()
    val apiClient =  ApiClient()
    val apiInterface : ApiInterface = apiClient.getClient()!!.create(ApiInterface::class.java)

    var deviceId:String=" "

    /**
     * The filter list is the same ArrayList object as the constructor's, not a copy, so changes
     * the caller makes to its list show up in getItemCount and binding after a notify.
     */
    init {
        allFriendsFilterList = AllFriendsList
    }

    inner class AllFriendsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivFriendImage: ImageView = itemView.findViewById(R.id.ivFriendImage)
        var tvFriendName: TextView = itemView.findViewById(R.id.tvFriendName)
        var sendBtn: TextView = itemView.findViewById(R.id.sendBtn)
        var sentRequest: TextView = itemView.findViewById(R.id.sentRequest)
        /**
         * Captures the label from the inflated layout once per holder, before any binding changes
         * it, so flag 2 can restore it on a recycled holder that last showed "invite" or
         * "invited".
         */
        val sentRequestLayoutLabel: CharSequence = sentRequest.text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllFriendsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        val view: View = inflater.inflate(R.layout.item_friend_lannero, parent, false)
        return AllFriendsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return allFriendsFilterList.size
    }

    override fun onBindViewHolder(holder: AllFriendsViewHolder, position: Int) {
        var data = allFriendsFilterList[position]
        // A new SharedPreferencesUtil is made on every bind and stored in the field; the send
        // button reads the user name from it only when tapped, so it uses whichever instance was
        // bound last.
        sharedPreferencesUtil = SharedPreferencesUtil(contactAllFriendsTabFragment)

        // For first_name "Ana" and last_name "Ruiz" the row shows "Ana Ruiz"; if first_name is
        // null or empty, userName is shown instead.
        if(data.first_name.isNullOrEmpty()){
            holder.tvFriendName.text=data.userName
        }else
        {
            holder.tvFriendName.text = data.first_name +" "+data.last_name
        }


        if(data.file!=null) {
            // Builds a rounded bitmap target with a corner value of 10f, and Glide loads into it
            // only when a target comes back; a failed load shows the default profile picture.
            val mTarget = AppUtil().getRoundedImageTarget(contactAllFriendsTabFragment,holder.ivFriendImage, 10f)
            mTarget?.let {
                Glide.with(contactAllFriendsTabFragment)
                    .asBitmap()
                    .load(data.file!!.fileName)
                    .centerCrop()
                    .error(R.drawable.default_user_profile)
                    .into(it)
            }!!
        }
        else{
            // Holders are recycled, so without this reset a row with no file would keep the
            // previous row's picture.
            holder.ivFriendImage.setImageResource(R.drawable.default_user_profile)
        }
        // LanneRo users never get the invite button. Flag 2 keeps the label from the layout, -1
        // shows "invite", and 1 shows "invited". Any other flag leaves both views as a recycled
        // holder had them.
        if(data.isLanneRoUser)
        {
            if(data.friendUserFlag==2)
            {
                holder.sentRequest.text = holder.sentRequestLayoutLabel
                holder.sendBtn.visibility = View.GONE
                holder.sentRequest.visibility = View.VISIBLE
            }
            else if(data.friendUserFlag==-1)
            {
                holder.sentRequest.text = contactAllFriendsTabFragment.resources.getString(R.string.invite)
                holder.sendBtn.visibility = View.GONE
                holder.sentRequest.visibility = View.VISIBLE
            }
            else if(data.friendUserFlag==1)
            {
                holder.sendBtn.visibility = View.GONE
                holder.sentRequest.text = contactAllFriendsTabFragment.resources.getString(R.string.invited)
                holder.sentRequest.visibility = View.VISIBLE
            }

        }
        else{
            // Contacts outside LanneRo get the send button, which invites them by email or SMS.
            holder.sendBtn.visibility = View.VISIBLE
            holder.sentRequest.visibility = View.GONE
        }

        // Listeners are set again on every bind so each one captures this row's data entry rather
        // than one from an earlier binding of the holder.
        holder.itemView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {

                // Only LanneRo users open a profile; tapping any other row does nothing.
                if(data.isLanneRoUser) {
                    val intent= Intent(contactAllFriendsTabFragment, FriendProfileActivity::class.java)
                    intent.putExtra("id",data.id.toString())
                    intent.putExtra("FriendUserToken",data.token)
                    contactAllFriendsTabFragment.startActivity(intent)
                }
            }

        })

        // Tapping the label follows the same flags as the display: 2 opens a chat, -1 hands the id
        // to the host as an invite, and 1 only shows a pending-request toast.
        holder.sentRequest.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                if(data.isLanneRoUser){
                    if(data.friendUserFlag==2)
                    {
                        val fullNames = data.first_name +" "+data.last_name
                        // Builds the chat contact from the full name and the id as a Long, then
                        // sets the id again as a string along with the picture URL; a fresh, empty
                        // Channel goes along with it.
                        val user = com.applozic.mobicommons.people.contact.Contact(
                            fullNames,
                            null,
                            null,
                            data.id.toLong()
                        )
                        val channel = Channel()
                        user.setUserId(data.id.toString())
                        user.setImageURL(data.file?.fileName)

                        val intent = Intent(
                            contactAllFriendsTabFragment,
                            NewChatConversationActivity::class.java
                        )

                        intent.putExtra(CONTACT, user)
                        intent.putExtra(CHANNEL, channel)
                        intent.putExtra(USER_ID, data.id)

                        contactAllFriendsTabFragment.startActivity(intent)
                    }
                    else if(data.friendUserFlag==-1)
                    {
                        holder.sentRequest.text = contactAllFriendsTabFragment.resources.getString(R.string.invite)
                        // The adapter never changes friendUserFlag itself, so after a rebind the
                        // row shows whatever flag the data then holds.
                        contactSendFriendListener.inviteLanneRoUser(data.id)
                        holder.sendBtn.visibility = View.GONE
                    }
                    else if(data.friendUserFlag==1)
                    {
                        holder.sentRequest.text = contactAllFriendsTabFragment.resources.getString(R.string.invited)
                        Toast.makeText(
                            contactAllFriendsTabFragment,
                            contactAllFriendsTabFragment.resources.getString(R.string.your_friend_request_pen), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
        holder.sendBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // Reads the entry at the position captured at bind time from the constructor list.
                // Because the filter list is that same object, this is the entry that was bound
                // unless the list changed after binding.
                if(this@SearchFromAllTabRVAdapter.AllFriendsList[position].isEmail) {
                    try {
                        val TO = arrayOf(this@SearchFromAllTabRVAdapter.AllFriendsList[position].contactEmailAddress)
                        val emailIntent = Intent(Intent.ACTION_VIEW)
                        // The mailto: URI carries no address; the single recipient goes in
                        // EXTRA_EMAIL as a one-element array.
                        emailIntent.setData(Uri.parse("mailto:"))
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO)
                        emailIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            contactAllFriendsTabFragment.resources.getString(R.string.email_subject)
                        )
                        // The message ends with the current user's name, read under the key
                        // "USER_NAME" at the moment of the tap.
                        emailIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "HEY! Join me on LANNERO app for chat & free calls in privacy without a phone number. Find me as ${sharedPreferencesUtil!!.getStringPreferences("USER_NAME")} https://play.google.com/store/apps/details?id=com.lannero".trimIndent()
                        )
                        contactAllFriendsTabFragment.startActivity(emailIntent)
                    } catch (e: ActivityNotFoundException) {
                        // No email app is available
                    }
                }
                else{

                    val smsBody = "HEY! Join me on LANNERO app for chat & free calls in privacy without a phone number. Find me as ${sharedPreferencesUtil!!.getStringPreferences("USER_NAME")} https://play.google.com/store/apps/details?id=com.lannero".trimIndent()
                    val smsNumberToSend = Uri.parse("smsto:"+ AllFriendsList[position].contactNumber)
                    // For contactNumber "5550100" the intent data becomes "sms:5550100".
                    val uri = Uri.parse("sms:"+ AllFriendsList[position].contactNumber)
                    val intent = Intent()
                    intent.setData(uri)
                    // The same text is put under EXTRA_TEXT and "sms_body", and the number under
                    // "address", so messaging apps that read any one of these keys still get the
                    // text and the number.
                    intent.putExtra(Intent.EXTRA_TEXT, smsBody)
                    intent.putExtra("sms_body", smsBody)
                    intent.putExtra("address", AllFriendsList[position].contactNumber)

                    // On API 19 and above, ACTION_SENDTO is pinned to the default SMS app reported
                    // by Telephony.Sms.getDefaultSmsPackage; when that returns null, the system
                    // picks a handler. Older versions use ACTION_VIEW with the MMS-SMS type.
                    if (Build.VERSION.SDK_INT >= 19) { //  if API 19 or higher
                        intent.setAction(Intent.ACTION_SENDTO)
                        val defaultApplication: String? =
                            Telephony.Sms.getDefaultSmsPackage(contactAllFriendsTabFragment)

                        //  needed to determine the default package
                        if (defaultApplication != null) {
                            intent.setPackage(defaultApplication)
                        }
                    } else {
                        intent.setAction(Intent.ACTION_VIEW)
                        intent.setType("vnd.android-dir/mms-sms")
                    }

                    // startActivity throws ActivityNotFoundException when no app handles the
                    // intent; this is caught and shown as a long toast instead of crashing.
                    try {
                        contactAllFriendsTabFragment.startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        ex.printStackTrace()
                        // display message if app not installed.
                        Toast.makeText(
                            contactAllFriendsTabFragment,
                            "Failed to send SMS.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

        })
    }

    /**
     * performFiltering runs off the main thread and returns the current list as its results
     * whatever the query. publishResults runs on the main thread and only redraws, so the rows
     * change only if the shared list was changed elsewhere.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charString: CharSequence?): FilterResults {
                val charSearch = charString.toString()
                val filterResults = FilterResults()
                filterResults.values = allFriendsFilterList
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults?
            ) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The host handles inviting a LanneRo user, given that user's id.
     */
    interface ContactSendFriendListener {
        /**
         * Called from the label's click handler when the entry's flag is -1, with that entry's id.
         */
        fun inviteLanneRoUser(friendId: Int)
    }

}
