/*
 * Shows friends in a RecyclerView with a name, a photo, an invite button and a tap that opens the
 * friend's profile, and it can be searched by name. The constructor list stays the full source.
 * allFriendsFilterList is what the rows show, and the Filter replaces it and redraws everything.
 * context is only set in onCreateViewHolder, so the click handlers that use it rely on a view
 * holder having been created first. The send button passes the request to the fragment and only
 * changes its own label.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lannero.R
import com.lannero.controller.activity.FriendProfileActivity
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.apiresponsemodel.LanneRoFriendData
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.ApiInterface
import com.lannero.util.requestApi.ApiClient
import com.lannero.view.fragment.ContactAllFriendsTabFragment
import com.squareup.picasso.Picasso

import java.util.Locale

import timber.log.Timber

class AllFriendsRVAdapter(
    private val allFriendsList: List<LanneRoFriendData>,
    val contactAllFriendsTabFragment: ContactAllFriendsTabFragment
) :
    RecyclerView.Adapter<AllFriendsRVAdapter.AllFriendsViewHolder>(), Filterable {


    private val CONTACT = "CONTACT"
    private val CHANNEL = "CHANNEL"
    private val USER_ID = "USER_ID"
    /**
     * Rows shown by the adapter. The init block casts the given list, so that list must be an
     * ArrayList at runtime or construction throws.
     */
    var allFriendsFilterList = ArrayList<LanneRoFriendData>()
    /**
     * Stays null until the first onCreateViewHolder, which stores parent.context here.
     */
    private var context: Context? = null
    val appUtil = AppUtil()

    val apiClient = ApiClient()
    val apiInterface = apiClient.client!!.create(ApiInterface::class.java)
    val sharedPreferencesUtil = SharedPreferencesUtil(context)
    var deviceId: String = " "


    init {
        this.allFriendsFilterList = allFriendsList as ArrayList<LanneRoFriendData>
    }

    inner class AllFriendsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivFriendImage: ImageView
        var tvFriendName: TextView
        var sendBtn: TextView
        var sentRequest: TextView
        /**
         * Keeps the button text from the layout so that onBindViewHolder can put it back on
         * recycled rows.
         */
        val sendLabel: CharSequence

        init {
            ivFriendImage = itemView.findViewById(R.id.ivFriendImage)
            tvFriendName = itemView.findViewById(R.id.tvFriendName)
            sendBtn = itemView.findViewById(R.id.sendBtn)
            sendLabel = sendBtn.text
            sentRequest = itemView.findViewById(R.id.sentRequest)
        }
    }



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AllFriendsViewHolder {
        val rawListItem = LayoutInflater.from(parent.context)
        context = parent.context
        val viewHolderList: View = rawListItem.inflate(R.layout.item_friend_lannero, parent, false)
        return AllFriendsViewHolder(viewHolderList)
    }

    override fun getItemCount(): Int = allFriendsFilterList.size

    override fun onBindViewHolder(holder: AllFriendsViewHolder, position: Int) {
        val data = allFriendsFilterList[position]

        // Name and photo are set only for rows with first_login. Other rows get a blank name and
        // the default photo.
        if (data.first_login){
            holder.tvFriendName.text = data.first_name+" "+data.last_name

            // The photo is only loaded when file exists and fileName is non-blank. The placeholder
            // shows while the image loads, and the image is cropped to the view with rounded
            // corners.
            if (data.file != null && data.file!!.fileName.isNotBlank()) {
                Picasso.get()
                    .load(data.file!!.fileName)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.default_user_profile)
                    .transform(RoundedTransformation(10, 0))
                    .into(holder.ivFriendImage)
            } else {
                holder.ivFriendImage.setImageResource(R.drawable.default_user_profile)
            }
        } else {
            holder.tvFriendName.text = ""
            // Cancels any Picasso load still pending for this recycled view, so an old image can't
            // later replace the default photo.
            Picasso.get().cancelRequest(holder.ivFriendImage)
            holder.ivFriendImage.setImageResource(R.drawable.default_user_profile)
        }

        // Holders are reused, so without this a row reused from one that was tapped would still
        // read as invited.
        holder.sendBtn.text = holder.sendLabel
        holder.sendBtn.setOnClickListener {
            contactAllFriendsTabFragment.callSendFriendRequestApi(data.id)
            // The label changes at once, whatever the request's outcome. It isn't stored in data,
            // so the next bind of this row restores sendLabel.
            holder.sendBtn.text = context!!.getString(R.string.invited)
        }
        holder.itemView.setOnClickListener {
            Timber.e("ID >>" + data.id)
            val intent = Intent(context, FriendProfileActivity::class.java)
            // The profile screen gets the id as a String under the key "id".
            intent.putExtra("id", data.id.toString())
            context!!.startActivity(intent)

        }

    }



    override fun getFilter(): Filter {
        return object : Filter() {

            // Matches the search text against first name, last name or user name
            override fun performFiltering(constraint: CharSequence?): FilterResults? {

                // A null constraint becomes the text "null" here, and that text is what gets
                // searched for.
                val search = constraint.toString()
                val filtered: ArrayList<LanneRoFriendData>
                if (search.isEmpty()) {
                    // An empty search shows the same source list object again.
                    filtered = allFriendsList as ArrayList<LanneRoFriendData>
                } else {
                    val resultList = ArrayList<LanneRoFriendData>()
                    for (row in allFriendsList) {
                        // Rows whose first_name is null are skipped, even when their last name or
                        // user name would match.
                        if (row.first_name!= null) {
                            // The match is a case-insensitive substring test under Locale.ROOT.
                            // For example, "ANN" matches a first name of "Joanne".
                            if (row.first_name.lowercase(Locale.ROOT).contains(search.lowercase(Locale.ROOT)) ||
                                row.last_name.lowercase(Locale.ROOT).contains(search.lowercase(Locale.ROOT)) ||
                                row.userName.lowercase(Locale.ROOT).contains(
                                    search.lowercase(
                                        Locale.ROOT
                                    )
                                )
                            ) {
                                resultList.add(row)
                            }
                        }
                    }
                    filtered = resultList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Android runs this on the main thread after performFiltering. The whole displayed
                // list is swapped, so every row is redrawn.
                allFriendsFilterList = results?.values as ArrayList<LanneRoFriendData>
                notifyDataSetChanged()
            }
        }
    }

}
