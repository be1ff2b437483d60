/*
 * Suspending pass-through that posts the body to the API's coloring-entity call and returns its
 * result.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import app.sync.ColoringApi

import okhttp3.RequestBody

internal suspend fun updateColorEntityRequest(api: ColoringApi, body: RequestBody) = api.getColoringEntity(body)
