package com.selneren.app.ui.home;

/**
 * A home list page of users (the pages a female user sees); the list type comes in the "type" argument. The list
 * works as HomeHostFragment's.
 */
public class HomeUserFragment extends HomeHostFragment {
}
