/*
 * A Gson type token carrying Map<String, String> for deserialising string maps.
 */
package com.lannero.controller.activity

import com.google.gson.reflect.TypeToken

class SendMessageMapType : TypeToken<Map<String, String>>()
