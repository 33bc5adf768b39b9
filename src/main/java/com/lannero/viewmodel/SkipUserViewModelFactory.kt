/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.lannero.viewmodel

class SkipUserViewModelFactory{

}
