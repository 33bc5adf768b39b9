// Stands in for Mobile-Contacts-Library's Contact (jagerfield.mobilecontactslibrary): one device contact with its names, photo, numbers and e-mails.
package jagerfield.mobilecontactslibrary.Contact

import jagerfield.mobilecontactslibrary.ElementContainers.EmailContainer
import jagerfield.mobilecontactslibrary.ElementContainers.NumberContainer

class Contact {
    var firstName = ""
    var lastName = ""
    var photoUri: String? = null
    val numbers = ArrayList<NumberContainer>()
    val emails = ArrayList<EmailContainer>()
}
