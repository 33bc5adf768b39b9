/*
 * An activity that inflates activity_demo in onCreate and opens a country picker dialog from
 * openPicker. The picker is kept in a field so its selection listener can dismiss it. All the
 * other fields keep their initial values in the code shown here.
 */
package com.lannero.util

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.devlomi.record_view.RecordButton
import com.fxn.pix.Options
import com.lannero.R
import com.lannero.controller.adapters.ChatConversationAdapter
import com.lannero.helpers.MenuEditText
import com.lannero.helpers.SoftKeyBoardPopupHelper
import com.lannero.model.ChatConversationModel
import com.ybs.countrypicker.CountryPicker
import com.ybs.countrypicker.CountryPickerListener
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions

class DemoActivity : AppCompatActivity() {




    var emojiImg: ImageView? = null
    var attachmentMediaImg: ImageView? = null
    var cameraImg: ImageView? = null
    private var appUtils: AppUtil? = null
    var messageText: MenuEditText? = null
    private var returnValue = ArrayList<String>()
    private var chatUserDrawableImageList: ArrayList<Int>? = null


    lateinit var menuKeyboard: SoftKeyBoardPopupHelper

    private var chatUserMessagesList: ArrayList<String>? = null
    private var messagesTimeList: ArrayList<Long>? = null

    private var chatMessagesList: ArrayList<ChatConversationModel>? = null
    private var chatConversationAdapter: ChatConversationAdapter? = null

    private var attachmentLayout: LinearLayout? = null

    private var options: Options? = null

    lateinit var parentView: View
    lateinit var chatMenuContainer: FrameLayout
    var emojIcon: EmojIconActions? = null

    val TAG = "MainActivity"
    /**
     * Nullable Boolean that starts as true, so a reader must handle true, false and null.
     */
    var emojiKeyboard: Boolean? = true
    var isHidden = true



    var rootViewChat: ViewGroup? = null
    var picker: CountryPicker? = null
    var record_button: RecordButton? = null
    private var chatUserAudioList: ArrayList<Int>? = null
    var sendBtn: ImageView? = null

    private val mediaTypeText = 11
    private val mediaTypeImage = 12
    private val mediaTypeVideo = 13
    private val mediaTypeAudio = 14


    private val requestCodePicker = 100



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demo)

    }




    /**
     * The View argument is never read. Each call builds a new picker and replaces the previous one
     * in the field.
     */
    fun openPicker(view: View) {
        picker = CountryPicker.newInstance("Select Country");
        picker!!.setListener(object : CountryPickerListener {
            override fun onSelectCountry(
                name: String,
                code: String,
                dialCode: String,
                flagDrawableResID: Int
            ) {
                // The dismiss goes through the field, so it acts on whichever picker openPicker
                // created most recently. The selected name, code, dial code and flag are ignored.
                picker!!.dismiss()
            }
        })
        // The tag lets the fragment manager find this picker fragment later.
        picker!!.show(supportFragmentManager, "COUNTRY_PICKER")
    }




}
