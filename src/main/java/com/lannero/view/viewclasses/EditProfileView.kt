/*
 * Shows the profile form and passes user actions on. The fields are read only when Save is tapped,
 * and every listener gets them as plain strings, in a fixed order. Back only notifies the
 * listeners. The view keeps no copy of the values, so each save reflects what is on screen at that
 * moment.
 */
package com.lannero.view.viewclasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import com.lannero.R

class EditProfileView(inflater: LayoutInflater, parent: ViewGroup?) : BaseEditProfile() {

    private val imgBack: ImageView
    private val btnSave: Button
    private val radioGroupGender: RadioGroup
    private val edtBio: TextView
    private val edtFirstName: EditText
    private val edtLastName: EditText
    private val edtEmailAddress: EditText
    private val edtLanguage: Spinner
    private val edtCountry: TextView
    private val edtAboutMe: EditText

    init {
        val rootView: View = inflater.inflate(R.layout.layout_edit_profile, parent, false)
        setRootView(rootView)

        imgBack = findViewById(R.id.imgBack)
        btnSave = findViewById(R.id.btnSave)
        radioGroupGender = findViewById(R.id.radioGroupGender)
        edtBio = findViewById(R.id.edtBio)
        edtFirstName = findViewById(R.id.edtFirstName)
        edtLastName = findViewById(R.id.edtLastName)
        edtEmailAddress = findViewById(R.id.edtEmailAddress)
        edtLanguage = findViewById(R.id.edtLanguage)
        edtCountry = findViewById(R.id.edtCountry)
        edtAboutMe = findViewById(R.id.edtAboutMe)

        imgBack.setOnClickListener { handleBackAction() }
        btnSave.setOnClickListener { handleSaveAction() }
    }

    override fun handleSaveAction() {
        // With no button checked, the id is -1, nothing is found and the gender is sent as an
        // empty string.
        val checked = radioGroupGender.findViewById<RadioButton?>(radioGroupGender.checkedRadioButtonId)
        val gender = checked?.text?.toString() ?: ""
        // An empty spinner has no selected item, and then the language is sent as an empty string.
        val language = edtLanguage.selectedItem?.toString() ?: ""
        listeners.forEach {
            // The order is gender, bio, first name, last name, email, language, country, about me;
            // a listener's parameters must follow it.
            it.onSaveClicked(
                gender, edtBio.text.toString(), edtFirstName.text.toString(), edtLastName.text.toString(),
                edtEmailAddress.text.toString(), language, edtCountry.text.toString(), edtAboutMe.text.toString()
            )
        }
    }

    override fun handleBackAction() {
        listeners.forEach { it.onBackPressed() }
    }
}
