/*
 * Declares the UI-level Dagger module: it lists the activities, fragments and list adapters that
 * may receive field injection and supplies two shared objects, an ActivityHierarchyServer and a
 * SoundPool. Both provide methods are singleton-scoped, so a graph hands the same instance to
 * every class that asks for one. The module is marked incomplete and a library, so it relies on
 * other modules in the same graph for the rest of those classes' dependencies and does not fail
 * validation when one of its own bindings goes unused.
 */
package com.britero.vivaronaldo.ui;

import android.media.AudioManager;
import android.media.SoundPool;

import com.britero.vivaronaldo.ui.adapter.ChatAdapter;
import com.britero.vivaronaldo.ui.adapter.ChatMessagesAdapter;
import com.britero.vivaronaldo.ui.adapter.CheerCommentsAdapter;
import com.britero.vivaronaldo.ui.adapter.CheerEventPostsAdapter;
import com.britero.vivaronaldo.ui.adapter.CheerOldEventAdapter;
import com.britero.vivaronaldo.ui.adapter.FeedAdapter;
import com.britero.vivaronaldo.ui.adapter.FeedSocialCommentsAdapter;
import com.britero.vivaronaldo.ui.adapter.FeedWallCommentsAdapter;
import com.britero.vivaronaldo.ui.adapter.FriendsAdapter;
import com.britero.vivaronaldo.ui.adapter.GameChatMessagesAdapter;
import com.britero.vivaronaldo.ui.adapter.GiftsAdapter;
import com.britero.vivaronaldo.ui.adapter.KeyMomentFriendsOutcomeAdapter;
import com.britero.vivaronaldo.ui.adapter.KnowRonaldoFriendsAdapter;
import com.britero.vivaronaldo.ui.adapter.KnowRonaldoFriendsOutcomeAdapter;
import com.britero.vivaronaldo.ui.adapter.NextMatchItemListAdapter;
import com.britero.vivaronaldo.ui.adapter.RankingListAdapter;
import com.britero.vivaronaldo.ui.adapter.SearchFacebookAdapter;
import com.britero.vivaronaldo.ui.adapter.UserGiftsAdapter;
import com.britero.vivaronaldo.ui.fragment.ActionBarFragment;
import com.britero.vivaronaldo.ui.fragment.AddPostFragment;
import com.britero.vivaronaldo.ui.fragment.ChatAllFragment;
import com.britero.vivaronaldo.ui.fragment.ChatConversationFragment;
import com.britero.vivaronaldo.ui.fragment.ChatFragment;
import com.britero.vivaronaldo.ui.fragment.ChatFriendsFragment;
import com.britero.vivaronaldo.ui.fragment.CheerEntryFragment;
import com.britero.vivaronaldo.ui.fragment.CheerGridFragment;
import com.britero.vivaronaldo.ui.fragment.CheerOldEventsFragment;
import com.britero.vivaronaldo.ui.fragment.CheerPostFragment;
import com.britero.vivaronaldo.ui.fragment.CheerRonaldoFragment;
import com.britero.vivaronaldo.ui.fragment.FeedDetailFragment;
import com.britero.vivaronaldo.ui.fragment.FeedFragment;
import com.britero.vivaronaldo.ui.fragment.FriendsFragment;
import com.britero.vivaronaldo.ui.fragment.FriendsSearchContactsPicker;
import com.britero.vivaronaldo.ui.fragment.FriendsSearchFacebookPicker;
import com.britero.vivaronaldo.ui.fragment.FriendsSearchFragment;
import com.britero.vivaronaldo.ui.fragment.IndividualPrizeFragment;
import com.britero.vivaronaldo.ui.fragment.InvitesFragment;
import com.britero.vivaronaldo.ui.fragment.KnowFragment;
import com.britero.vivaronaldo.ui.fragment.KnowRonaldoFinishFragment;
import com.britero.vivaronaldo.ui.fragment.KnowRonaldoQuestionFragment;
import com.britero.vivaronaldo.ui.fragment.LearnMoreFragment;
import com.britero.vivaronaldo.ui.fragment.LiveMatchFragment;
import com.britero.vivaronaldo.ui.fragment.LoginFormFragment;
import com.britero.vivaronaldo.ui.fragment.LoginPageFragment;
import com.britero.vivaronaldo.ui.fragment.MoreFragment;
import com.britero.vivaronaldo.ui.fragment.NextMatchesFragment;
import com.britero.vivaronaldo.ui.fragment.PlayFragment;
import com.britero.vivaronaldo.ui.fragment.PreMatchFinalFragment;
import com.britero.vivaronaldo.ui.fragment.PreMatchFragment;
import com.britero.vivaronaldo.ui.fragment.PresentationPageFragment;
import com.britero.vivaronaldo.ui.fragment.PrizesFragment;
import com.britero.vivaronaldo.ui.fragment.ProfileBadgeDetailFragment;
import com.britero.vivaronaldo.ui.fragment.ProfileBadgesFragment;
import com.britero.vivaronaldo.ui.fragment.ProfileDetailsFragment;
import com.britero.vivaronaldo.ui.fragment.ProfileFragment;
import com.britero.vivaronaldo.ui.fragment.ProfileGiftDetailsFragment;
import com.britero.vivaronaldo.ui.fragment.ProfileGiftsFragment;
import com.britero.vivaronaldo.ui.fragment.ProfileOptionsFragment;
import com.britero.vivaronaldo.ui.fragment.RankingFragment;
import com.britero.vivaronaldo.ui.fragment.RegisterFormFragment;
import com.britero.vivaronaldo.ui.fragment.SearchUsersFragment;
import com.britero.vivaronaldo.ui.fragment.ShareFragment;
import com.britero.vivaronaldo.ui.fragment.StoreFragment;
import com.britero.vivaronaldo.ui.fragment.kms.CancelKeyFragment;
import com.britero.vivaronaldo.ui.fragment.kms.FinalGameFragment;
import com.britero.vivaronaldo.ui.fragment.kms.FinishKeyFragment;
import com.britero.vivaronaldo.ui.fragment.kms.GoalInFragment;
import com.britero.vivaronaldo.ui.fragment.kms.GoalKeyFragment;
import com.britero.vivaronaldo.ui.fragment.kms.PenaltyKeyMomentFragment;
import com.britero.vivaronaldo.ui.fragment.kms.PlayKeyMomentFragment;
import com.britero.vivaronaldo.ui.fragment.kms.PollKeyFragment;
import com.britero.vivaronaldo.ui.fragment.kms.TriviaKeyFragment;
import com.britero.vivaronaldo.ui.fragment.prematch.AssistsFragment;
import com.britero.vivaronaldo.ui.fragment.prematch.FinalResultFragment;
import com.britero.vivaronaldo.ui.fragment.prematch.GoalsFragment;
import com.britero.vivaronaldo.ui.fragment.prematch.HalfTimeResultFragment;
import com.britero.vivaronaldo.ui.fragment.prematch.OutcomeFragment;
import com.britero.vivaronaldo.ui.fragment.prematch.TargetShotsFragment;
import com.britero.vivaronaldo.ui.fragment.prematch.TotalShotsFragment;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false lets the listed classes depend on types that only other modules bind, so
 * missing bindings are judged against the assembled graph, not this module alone. A class can have
 * its fields injected through the graph only if it appears in injects; adding a fragment or
 * adapter without listing it fails at runtime when injection is attempted. The adapter's INJECTS
 * array repeats this list as "members/" keys and has to match it entry for entry.
 */
@dagger.Module(
    complete = false,
    injects = { PresentationActivity.class, MainActivity.class, ActionBarFragment.class, PresentationPageFragment.class,
        LoginPageFragment.class, LoginFormFragment.class, RegisterFormFragment.class,
        ProfileFragment.class, StoreFragment.class, NextMatchItemListAdapter.class, NextMatchesFragment.class,
        LiveMatchFragment.class, LearnMoreFragment.class, ShareFragment.class, AddPostFragment.class,
        PreMatchFragment.class, PreMatchFinalFragment.class, GoalsFragment.class, AssistsFragment.class,
        FinalResultFragment.class, HalfTimeResultFragment.class, OutcomeFragment.class,
        TargetShotsFragment.class, TotalShotsFragment.class, PrizesFragment.class, KnowFragment.class,
        IndividualPrizeFragment.class, RankingFragment.class, FeedFragment.class, FeedDetailFragment.class, ChatFragment.class,
        ChatAllFragment.class, ChatFriendsFragment.class, ChatConversationFragment.class, ProfileBadgeDetailFragment.class,
        ProfileBadgesFragment.class, FriendsFragment.class, InvitesFragment.class, FriendsSearchFragment.class ,
        ProfileOptionsFragment.class, ProfileDetailsFragment.class, FriendsSearchContactsPicker.class, FriendsSearchFacebookPicker.class,
        KnowRonaldoFinishFragment.class, KnowRonaldoQuestionFragment.class, GoalKeyFragment.class, PlayKeyMomentFragment.class,
        CancelKeyFragment.class, PenaltyKeyMomentFragment.class, TriviaKeyFragment.class, PollKeyFragment.class,
        FinishKeyFragment.class, GoalInFragment.class, FinalGameFragment.class, CheerRonaldoFragment.class,
        CheerOldEventsFragment.class, CheerEntryFragment.class,CheerGridFragment.class, CheerPostFragment.class,
        SearchUsersFragment.class, ProfileGiftsFragment.class, ProfileGiftDetailsFragment.class,
        FeedAdapter.class, RankingListAdapter.class, ChatAdapter.class, ChatMessagesAdapter.class,
        GameChatMessagesAdapter.class, FriendsAdapter.class, SearchFacebookAdapter.class, FeedSocialCommentsAdapter.class,
        FeedWallCommentsAdapter.class, KnowRonaldoFriendsAdapter.class, KnowRonaldoFriendsOutcomeAdapter.class,
        KeyMomentFriendsOutcomeAdapter.class, CheerOldEventAdapter.class, CheerEventPostsAdapter.class,
        CheerCommentsAdapter.class, GiftsAdapter.class, UserGiftsAdapter.class, PlayFragment.class,
        MoreFragment.class

    },
    library = true
)
public class UiModule {

  // @Singleton makes the graph call this once and hand the same result to every injection point.
  @Provides
  @Singleton
  ActivityHierarchyServer provideActivityHierarchyServer() {
    // Returns the shared NONE constant instead of building an object, so every activity receives
    // the same server; switching to a real implementation means changing only this return.
    return ActivityHierarchyServer.NONE;
  }

  // Singleton scope matters here because SoundPool holds loaded sounds and native audio resources;
  // one pool is shared app-wide, so releasing it from any holder leaves every other holder with a
  // released pool.
  @Provides
  @Singleton
  SoundPool provideSoundPool() {
    // At most 5 streams play at once; starting a sixth makes SoundPool stop an earlier stream,
    // chosen first by lowest priority and then by age. STREAM_MUSIC routes the sounds through the
    // media volume, so the device's media volume controls them. The last argument is
    // sample-rate-converter quality, where 0 is the documented default and has no effect.
    return new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
  }
}
