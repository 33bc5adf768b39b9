// Stands in for Pix's Options (com.fxn.pix): picker options; the app only declares a field of this type.
package com.fxn.pix

class Options
