/*
 * Shows one titled group of contact rows inside a sectioned RecyclerView and binds each row as a
 * friend, a phone contact or an email entry, depending on the section title. The list passed in is
 * kept whole in contactListMap. The rows on screen come from filteredList, which filter() swaps
 * for a matching subset and restores again. Each bind reads filteredList by position: setdata
 * fills the row, and the click handlers start email, SMS, profile or chat intents. Star taps are
 * passed to FavUserClickListener without changing any state here.
 */
package com.lannero.controller.adapters

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Telephony
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.contact.Contact
import com.bumptech.glide.Glide
import com.lannero.R
import com.lannero.controller.activity.FriendProfileActivity
import com.lannero.controller.activity.NewChatConversationActivity
import com.lannero.controller.adapters.RVViewHolder.HeaderViewHolder
import com.lannero.controller.adapters.RVViewHolder.RVItemViewHolder
import com.lannero.model.ContactModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.FilterableSectionRV
import com.lannero.view.fragment.ContactHomeTabFragment

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

import java.util.ArrayList
import java.util.Locale

import timber.log.Timber

/**
 * object pages use for browsing entire list of contact.
 *
 */

class RVContactSectionAdapter(titleF: String, context: Context, contactList: ArrayList<ContactModel>, val contactHomeTabFragment: ContactHomeTabFragment, private val listener: FavUserClickListener) : Section(SectionParameters.builder().itemResourceId(R.layout.item_contact_list).headerResourceId(R.layout.section_header).build()), FilterableSectionRV {

    private var contextF: Context
    /**
     * The full, unfiltered list; filter() always searches this one, never the current subset.
     */
    private var contactListMap: ArrayList<ContactModel> = ArrayList()
    /**
     * Rows currently shown. The constructor sets it to the same list instance as contactListMap,
     * and it only becomes a separate list once a non-empty query is filtered.
     */
    private var filteredList: ArrayList<ContactModel> = ArrayList()
    /**
     * Intent extra keys that startChat uses when it hands the contact, channel and user id to the
     * chat screen.
     */
    private val CONTACT = "CONTACT"
    private val CHANNEL = "CHANNEL"
    private val USER_ID = "USER_ID"
    var sharedPreferencesUtil: SharedPreferencesUtil? = null

    /**
     * Drives both the header text and which branch onBindItemViewHolder takes, so it must match
     * one of the three titles checked there exactly.
     */
    private val title:String

    init {
        this.contactListMap = contactList
        this.filteredList = contactList
        this.contextF = context
        title = titleF
    }

    /**
     * Follows filteredList, so after a filter the section reports only the matching rows.
     */
    override fun getContentItemsTotal(): Int {
        return filteredList.size
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return RVItemViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as RVItemViewHolder

        // Maps the section title to exactly one true flag for setdata. Any other title skips
        // setdata, so the row's name, icons and visibility are not set by this bind.
        when (title) {
            "LanneRo Friends" -> {
                setdata(itemHolder, false, true, false, position)
            }
            "Contacts" -> {
                setdata(itemHolder, false, false, true, position)
            }
            "Emails" -> {
                setdata(itemHolder, true, false, false, position)
            }
        }
        sharedPreferencesUtil = SharedPreferencesUtil(contextF)
        // The handler captures the position at bind time and reads filteredList again when tapped.
        // Email rows get a mailto view intent, with the address as a one-element EXTRA_EMAIL
        // array, a subject from resources and text containing the stored USER_NAME preference.
        itemHolder.tvInvite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (filteredList.get(position).isEmail) {
                    try {
                        val emails = arrayOf(filteredList.get(position).contactEmailAddress)
                        val email = Intent(Intent.ACTION_VIEW)
                        val data = Uri.parse("mailto:")
                        email.data = data
                        email.putExtra(Intent.EXTRA_EMAIL, emails)
                        email.putExtra(
                            Intent.EXTRA_SUBJECT,
                            contextF.resources.getString(R.string.email_subject))
                        email.putExtra(
                            Intent.EXTRA_TEXT,
                            ("HEY! Join me on LANNERO app for chat & free calls in privacy without a phone number. Find me as " + sharedPreferencesUtil!!.getStringPreferences(
                                "USER_NAME"
                            )
                                .toString() + " " + "https://play.google.com/store/apps/details?id=com.lannero").trimIndent()
                        )
                        // When no app can handle the email intent, the ActivityNotFoundException
                        // is caught and nothing is shown to the user.
                        contextF.startActivity(email)
                    } catch (e: ActivityNotFoundException) {
                    }

                } else if (!filteredList.get(position).isLanneRoFriends && !filteredList.get(position).isEmail && !filteredList.get(
                        position
                    ).isLanneRoFriends
                ) {
                    // Rows that are neither friends nor email entries get an SMS invite with the
                    // same message text as the email branch.
                    val smsBody = "HEY! Join me on LANNERO app for chat & free calls in privacy without a phone number. Find me as " + sharedPreferencesUtil!!.getStringPreferences(
                        "USER_NAME"
                    )
                        .toString() + " " + "https://play.google.com/store/apps/details?id=com.lannero"
                    val smsBodyText: String = smsBody.trimIndent()
                    val smsToUri = Uri.parse("smsto:" + filteredList.get(position).contactNumber)
                    val smsUri = Uri.parse("sms:" + filteredList.get(position).contactNumber)
                    val sendIntent = Intent()
                    // The number travels both in the sms: URI and in the "address" extra, and the
                    // body under both EXTRA_TEXT and "sms_body", so SMS apps that read either key
                    // get the same content.
                    sendIntent.data = smsUri
                    sendIntent.putExtra(Intent.EXTRA_TEXT, smsBodyText)
                    sendIntent.putExtra("sms_body", smsBodyText)
                    sendIntent.putExtra("address", filteredList.get(position).contactNumber)

                    // On KitKat and later, the intent is sent as SENDTO and pinned to the default
                    // SMS app when one is set. Older versions use a VIEW intent with the mms-sms
                    // MIME type instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // For Android 4.4+
                        sendIntent.action = Intent.ACTION_SENDTO
                        val defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(contextF)
                        if (defaultSmsPackageName != null) { // Can be null in case that there is no default, then the user would be able to choose
                            // any app that supports this intent.
                            sendIntent.setPackage(defaultSmsPackageName)
                        }
                    } else { // For early versions
                        sendIntent.action = Intent.ACTION_VIEW
                        sendIntent.type = "vnd.android-dir/mms-sms"
                    }

                    try {
                        // Unlike the email branch, a missing handler here is reported with a long
                        // Toast.
                        contextF.startActivity(sendIntent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        Toast.makeText(contextF,  "Failed to send SMS.", Toast.LENGTH_LONG).show();
                    }
                }

            }
        })
        // The chat button is wired on every row, but only friend rows make it visible in setdata.
        itemHolder.tvChat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startChat(position)
            }

        })
    }

    /**
     * The flags are passed so that exactly one is true. The item is read from filteredList, so the
     * position must be valid for the current filtered list.
     */
    private fun setdata(itemHolder: RVItemViewHolder, isEmail:Boolean, isFriend:Boolean, isContact:Boolean, position: Int) {
        val contactModel: ContactModel = filteredList[position]
        itemHolder.name.text = contactModel.contactName

        // Only friend rows open the profile screen on a row tap, passing chatUserId under "id".
        if (isFriend) {
            itemHolder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(contextF, FriendProfileActivity::class.java)
                    intent.putExtra("id", contactModel.chatUserId)
                    contextF.startActivity(intent)
                }

            })
        }

        // The star is filled when either favourite flag is non-zero. For example, favFlagFavUser 0
        // with favFlagUser 1 shows ic_filled_star, and only both at 0 show the border star.
        if (filteredList.get(position).favFlagFavUser == 0 && filteredList.get(position).favFlagUser == 0) {
            itemHolder.fvrtBtn.setImageResource(R.drawable.ic_star_border)
        } else {
            itemHolder.fvrtBtn.setImageResource(R.drawable.ic_filled_star)
        }

        itemHolder.fvrtBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onItemClick(filteredList[position])
            }

        })

        // Friend rows show chat and hide the number, email and invite, and they leave the star's
        // visibility as it was. Email and contact rows hide the star and show the invite button.
        if (isFriend) {
            itemHolder.tvChat.visibility = View.VISIBLE
            itemHolder.tv_number.visibility = View.GONE
            itemHolder.tv_email.visibility = View.GONE
            itemHolder.tvInvite.visibility = View.GONE
        } else if (isEmail) {
            itemHolder.tv_email.visibility = View.VISIBLE
            itemHolder.tvChat.visibility = View.GONE
            itemHolder.tv_number.visibility = View.GONE
            itemHolder.tvInvite.visibility = View.VISIBLE
            itemHolder.fvrtBtn.visibility = View.GONE
        } else if (isContact) {
            itemHolder.tv_number.visibility = View.VISIBLE
            itemHolder.tvChat.visibility = View.GONE
            itemHolder.tv_email.visibility = View.GONE
            itemHolder.tvInvite.visibility = View.VISIBLE
            itemHolder.tv_number.visibility = View.GONE
            itemHolder.fvrtBtn.visibility = View.GONE
        }


        // The !! here requires contactNumber to be non-null on every row. An empty number leaves
        // whatever text the recycled view already had.
        if (contactModel.contactNumber!!.length > 0) {
            itemHolder.tv_number.text = contactModel.contactNumber
        }

        if (contactModel.isEmail) {
            itemHolder.tv_email.text = contactModel.contactEmailAddress
        }

        val contactImageUrl = contactModel.contactPhotoUri
        val appUtil = AppUtil()
        // For non-friends, contactPhotoUri must be non-null. It is parsed as a URI and only its
        // path is given to Glide, while friend rows load the stored string as it is. If
        // getRoundedImageTarget returns null, no image load is started.
        if (!isFriend) {
            val parse = Uri.parse(contactImageUrl!!)
            val target = appUtil.getRoundedImageTarget(contextF, itemHolder.image, 10.0f)
            if (target != null) {
                Glide.with(contextF)
                    .asBitmap()
                    .load(parse.path)
                    .centerCrop()
                    .error(R.drawable.default_user_profile)
                    .into(target)
            }
        } else {
            val target = appUtil.getRoundedImageTarget(contextF, itemHolder.image, 10.0f)
            if (target != null) {
                Glide.with(contextF)
                    .asBitmap()
                    .load(contactImageUrl)
                    .centerCrop()
                    .error(R.drawable.default_user_profile)
                    .into(target)
            }
        }
    }

    /**
     * Builds a chat Contact from the row's name and chatUserId. chatUserId must be non-null and
     * convertible to a Long, or this throws before any activity starts.
     */
    fun startChat(position: Int) {
        val contact =
            Contact(filteredList[position].contactName, null, null, filteredList[position].chatUserId?.toLong()!!)

        // The image URL is copied only when it is present and non-blank, so an empty or
        // whitespace-only value leaves the Contact without one.
        if ((filteredList[position].contactPhotoUri != null) && (!filteredList[position].contactPhotoUri!!.isBlank()) && (filteredList[position].contactPhotoUri!!.length > 0)) {
            contact.setImageURL(filteredList[position].contactPhotoUri)
        }

        // A new, empty Channel is sent along with the contact, together with the user id as a
        // string under USER_ID.
        val channel = Channel()
        contact.setUserId(filteredList[position].chatUserId.toString())

        val intent = Intent(contextF, NewChatConversationActivity::class.java)
        intent.putExtra(CONTACT, contact)
        intent.putExtra(CHANNEL, channel)
        intent.putExtra(USER_ID, filteredList[position].chatUserId.toString())
        contextF.startActivity(intent)
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    /**
     * The header always shows the title given to the constructor.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        val headerHolder = holder as HeaderViewHolder
        headerHolder.tvTitle.text = title
    }

    /**
     * filter only replaces filteredList and sets the section's isVisible flag, and it does not
     * notify the adapter itself. An empty query restores the full list and always shows the
     * section. Otherwise, a query of "an" against "Anna" and "Bob" keeps only "Anna", and a query
     * that matches nothing hides the whole section, header included.
     */
    override fun filter(query: String) {
        Timber.e("==query==>" + query)
        Timber.e("==filteredList==>" + filteredList.size)
        Timber.e("==contactListMap==>" + filteredList.size)
        if (TextUtils.isEmpty(query)) {
            filteredList = contactListMap
            isVisible = true
        } else {
            Timber.e("==filteredList==>" + filteredList.size)
            Timber.e("==contactListMap==>" + filteredList.size)
            filteredList = filterResult(contactListMap, query)
            isVisible = !filteredList.isEmpty()
        }
    }

    /**
     * Matches are case-insensitive substring tests on contactName, lowercased with the default
     * locale. A null contactName makes the !! throw. An empty query returns the given list itself
     * rather than a copy.
     */
    internal fun filterResult(filteredList: ArrayList<ContactModel>, query: String): ArrayList<ContactModel> {
        val filteredModelList: ArrayList<ContactModel> = ArrayList()
        if (!TextUtils.isEmpty(query)) {
            for (filteredList1 in filteredList.indices) {
                val item: ContactModel = filteredList.get(filteredList1)
                if (item.contactName?.toLowerCase(Locale.getDefault())?.contains(query.toLowerCase(Locale.getDefault()))!!
                ) {
                    filteredModelList.add(filteredList[filteredList1])
                }
            }
            return filteredModelList
        } else {
            return filteredList
        }
    }

    /**
     * Implemented by the owner to handle star taps. The adapter hands over the tapped ContactModel
     * and leaves any favourite change to the implementation.
     */
    interface FavUserClickListener {
        fun onItemClick(item: ContactModel)
    }

}
