// Stands in for Mobile-Contacts-Library's NumberContainer and EmailContainer (jagerfield.mobilecontactslibrary): one phone number or e-mail address of a contact.
package jagerfield.mobilecontactslibrary.ElementContainers

class NumberContainer(private val number: String) {
    fun elementValue() = number
}

class EmailContainer(val email: String)
