/*
 * Carries no data; AddPostFragment posts it on each outcome of a share so that the matching
 * progress event can be undone.
 */
package com.britero.vivaronaldo.ui.events;

public class HideProgressDialogEvent {
}
