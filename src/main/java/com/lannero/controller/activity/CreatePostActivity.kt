/*
 * Holds a top-level list of friend ids taken from chosen post mentions.
 */
package com.lannero.controller.activity

var arrayPerson = arrayListOf<String>()
