package com.lannero.util

/**
 * The app-wide root of the object graph; one per application, wrapped per screen by
 * ControllerCompositionRoot.
 */
class CompositionRoot
