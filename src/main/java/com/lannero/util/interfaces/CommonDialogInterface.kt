package com.lannero.util.interfaces

import android.content.DialogInterface

import com.lannero.model.ContactModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel

/**
 * The custom positive clicks carry the chosen item and contact. onNegativeClick receives the dialog.
 */
interface CommonDialogInterface {
    fun onPositiveClick()
    fun onCustomPositiveClick(item: RoomDetailModel, contact: ContactModel)
    fun onCustomRoomPositiveClick(item: GetRoomAllPostResponseModel.RoomIdModel, contact: ContactModel)
    fun onNegativeClick(dialog: DialogInterface)
}
