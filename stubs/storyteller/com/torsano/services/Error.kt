// Stands in for the stories SDK's error type (com.torsano.services.Error) named by StorytellerRowViewDelegate.
package com.torsano.services

sealed class Error
