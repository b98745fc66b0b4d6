// Stand-in for Firebase's Kotlin extensions (com.google.firebase:firebase-*-ktx): the called members only.
package com.google.firebase.ktx

object Firebase
