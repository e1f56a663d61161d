package org.telbevan.cboutdoor.events;

/**
 * An event indicating that importing of the initial data into the app has finished.
 */
public class ImportFinishedEvent {}
