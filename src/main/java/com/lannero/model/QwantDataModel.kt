package com.lannero.model

/**
 * One entry of the Qwant trend list; the list adapter reads no field of it.
 */
class QwantDataModel
