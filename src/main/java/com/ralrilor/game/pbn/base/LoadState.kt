package com.ralrilor.game.pbn.base

/** The loading state that view models post and screens show. */
enum class LoadState {
    StartLoading,
    LoadingSuc,
    LoadingFail,
    DataEmpty,
    Invalid,
}
