// Stands in for esafirm image picker's Image (com.esafirm.imagepicker.model): a picked image file.
package com.esafirm.imagepicker.model

class Image(val path: String)
