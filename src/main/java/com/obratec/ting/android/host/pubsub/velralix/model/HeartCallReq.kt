/*
 * Declares an empty request type with no fields or members.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

class HeartCallReq
