package com.ralrilor.game.pbn.common.navigation

import androidx.navigation.fragment.NavHostFragment

/**
 * The navigation host of the colouring, journey, puzzle and challenge screens: their layouts name
 * it and the activities read its navController to set their graphs.
 */
class MainHostFragment : NavHostFragment()
