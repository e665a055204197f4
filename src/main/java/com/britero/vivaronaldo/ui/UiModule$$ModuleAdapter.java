/*
 * Registers UiModule with the Dagger 1 runtime without reflection. The adapter reports which
 * classes the module may inject, creates the module instance, and fills a key-to-binding map with
 * one provider adapter per @Provides method. Each nested adapter holds the module object passed to
 * getBindings and forwards get() to the matching provide method. Keys are plain strings: fully
 * qualified type names for provided types and "members/"-prefixed class names for members
 * injection. Lookups match these strings exactly, so a renamed or moved class has to be renamed in
 * these strings too.
 */
package com.britero.vivaronaldo.ui;

import android.media.SoundPool;

import dagger.internal.Binding;
import dagger.internal.ModuleAdapter;

import java.util.Map;

import javax.inject.Provider;

/**
 * Typed on UiModule so the graph can pair this adapter with that module class; the base class
 * stores the arrays and flags passed up from the constructor.
 */
public final class UiModule$$ModuleAdapter extends ModuleAdapter<UiModule> {
  /**
   * Members-injection keys, one per class in the injects attribute of UiModule, each written as
   * "members/" plus the fully qualified name. Injecting an object whose key is not listed here
   * fails at runtime instead of being skipped, so this array must stay in step with that
   * attribute.
   */
  private static final String[] INJECTS = { "members/com.britero.vivaronaldo.ui.PresentationActivity", "members/com.britero.vivaronaldo.ui.MainActivity", "members/com.britero.vivaronaldo.ui.fragment.ActionBarFragment", "members/com.britero.vivaronaldo.ui.fragment.PresentationPageFragment", "members/com.britero.vivaronaldo.ui.fragment.LoginPageFragment", "members/com.britero.vivaronaldo.ui.fragment.LoginFormFragment", "members/com.britero.vivaronaldo.ui.fragment.RegisterFormFragment", "members/com.britero.vivaronaldo.ui.fragment.ProfileFragment", "members/com.britero.vivaronaldo.ui.fragment.StoreFragment", "members/com.britero.vivaronaldo.ui.adapter.NextMatchItemListAdapter", "members/com.britero.vivaronaldo.ui.fragment.NextMatchesFragment", "members/com.britero.vivaronaldo.ui.fragment.LiveMatchFragment", "members/com.britero.vivaronaldo.ui.fragment.LearnMoreFragment", "members/com.britero.vivaronaldo.ui.fragment.ShareFragment", "members/com.britero.vivaronaldo.ui.fragment.AddPostFragment", "members/com.britero.vivaronaldo.ui.fragment.PreMatchFragment", "members/com.britero.vivaronaldo.ui.fragment.PreMatchFinalFragment", "members/com.britero.vivaronaldo.ui.fragment.prematch.GoalsFragment", "members/com.britero.vivaronaldo.ui.fragment.prematch.AssistsFragment", "members/com.britero.vivaronaldo.ui.fragment.prematch.FinalResultFragment", "members/com.britero.vivaronaldo.ui.fragment.prematch.HalfTimeResultFragment", "members/com.britero.vivaronaldo.ui.fragment.prematch.OutcomeFragment", "members/com.britero.vivaronaldo.ui.fragment.prematch.TargetShotsFragment", "members/com.britero.vivaronaldo.ui.fragment.prematch.TotalShotsFragment", "members/com.britero.vivaronaldo.ui.fragment.PrizesFragment", "members/com.britero.vivaronaldo.ui.fragment.KnowFragment", "members/com.britero.vivaronaldo.ui.fragment.IndividualPrizeFragment", "members/com.britero.vivaronaldo.ui.fragment.RankingFragment", "members/com.britero.vivaronaldo.ui.fragment.FeedFragment", "members/com.britero.vivaronaldo.ui.fragment.FeedDetailFragment", "members/com.britero.vivaronaldo.ui.fragment.ChatFragment", "members/com.britero.vivaronaldo.ui.fragment.ChatAllFragment", "members/com.britero.vivaronaldo.ui.fragment.ChatFriendsFragment", "members/com.britero.vivaronaldo.ui.fragment.ChatConversationFragment", "members/com.britero.vivaronaldo.ui.fragment.ProfileBadgeDetailFragment", "members/com.britero.vivaronaldo.ui.fragment.ProfileBadgesFragment", "members/com.britero.vivaronaldo.ui.fragment.FriendsFragment", "members/com.britero.vivaronaldo.ui.fragment.InvitesFragment", "members/com.britero.vivaronaldo.ui.fragment.FriendsSearchFragment", "members/com.britero.vivaronaldo.ui.fragment.ProfileOptionsFragment", "members/com.britero.vivaronaldo.ui.fragment.ProfileDetailsFragment", "members/com.britero.vivaronaldo.ui.fragment.FriendsSearchContactsPicker", "members/com.britero.vivaronaldo.ui.fragment.FriendsSearchFacebookPicker", "members/com.britero.vivaronaldo.ui.fragment.KnowRonaldoFinishFragment", "members/com.britero.vivaronaldo.ui.fragment.KnowRonaldoQuestionFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.GoalKeyFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.PlayKeyMomentFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.CancelKeyFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.PenaltyKeyMomentFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.TriviaKeyFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.PollKeyFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.FinishKeyFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.GoalInFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.FinalGameFragment", "members/com.britero.vivaronaldo.ui.fragment.CheerRonaldoFragment", "members/com.britero.vivaronaldo.ui.fragment.CheerOldEventsFragment", "members/com.britero.vivaronaldo.ui.fragment.CheerEntryFragment", "members/com.britero.vivaronaldo.ui.fragment.CheerGridFragment", "members/com.britero.vivaronaldo.ui.fragment.CheerPostFragment", "members/com.britero.vivaronaldo.ui.fragment.SearchUsersFragment", "members/com.britero.vivaronaldo.ui.fragment.ProfileGiftsFragment", "members/com.britero.vivaronaldo.ui.fragment.ProfileGiftDetailsFragment", "members/com.britero.vivaronaldo.ui.adapter.FeedAdapter", "members/com.britero.vivaronaldo.ui.adapter.RankingListAdapter", "members/com.britero.vivaronaldo.ui.adapter.ChatAdapter", "members/com.britero.vivaronaldo.ui.adapter.ChatMessagesAdapter", "members/com.britero.vivaronaldo.ui.adapter.GameChatMessagesAdapter", "members/com.britero.vivaronaldo.ui.adapter.FriendsAdapter", "members/com.britero.vivaronaldo.ui.adapter.SearchFacebookAdapter", "members/com.britero.vivaronaldo.ui.adapter.FeedSocialCommentsAdapter", "members/com.britero.vivaronaldo.ui.adapter.FeedWallCommentsAdapter", "members/com.britero.vivaronaldo.ui.adapter.KnowRonaldoFriendsAdapter", "members/com.britero.vivaronaldo.ui.adapter.KnowRonaldoFriendsOutcomeAdapter", "members/com.britero.vivaronaldo.ui.adapter.KeyMomentFriendsOutcomeAdapter", "members/com.britero.vivaronaldo.ui.adapter.CheerOldEventAdapter", "members/com.britero.vivaronaldo.ui.adapter.CheerEventPostsAdapter", "members/com.britero.vivaronaldo.ui.adapter.CheerCommentsAdapter", "members/com.britero.vivaronaldo.ui.adapter.GiftsAdapter", "members/com.britero.vivaronaldo.ui.adapter.UserGiftsAdapter", "members/com.britero.vivaronaldo.ui.fragment.PlayFragment", "members/com.britero.vivaronaldo.ui.fragment.MoreFragment" };
  /**
   * Empty because the module asks for no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Empty because the module includes no other modules, so any dependency it does not bind must
   * come from modules added alongside it in the same graph.
   */
  private static final Class<?>[] INCLUDES = { };

  public UiModule$$ModuleAdapter() {
    // Arguments in order are the module class, injectable keys, static injections, overrides=false
    // (these bindings do not replace others), includes, complete=false and library=true. The flags
    // mirror the @Module attributes, so graph validation tolerates unresolved dependencies and
    // bindings that nothing uses.
    super(UiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Builds the instance the bindings below delegate to; UiModule declares no fields, so a plain
   * constructor call is all that is needed.
   */
  @Override public UiModule newModule() {
    return new UiModule();
  }

  @Override public void getBindings(Map<String, Binding<?>> map, UiModule module) {
    map.put("com.britero.vivaronaldo.ui.ActivityHierarchyServer", new ProvideActivityHierarchyServerProvidesAdapter(module));
    map.put("android.media.SoundPool", new ProvideSoundPoolProvidesAdapter(module));
  }

  /**
   * Binding for the activity hierarchy server; provideActivityHierarchyServer takes no arguments,
   * so no dependencies need attaching before get() is called.
   */
  public static final class ProvideActivityHierarchyServerProvidesAdapter extends Binding<ActivityHierarchyServer> implements Provider<ActivityHierarchyServer> {
    private final UiModule module;

    public ProvideActivityHierarchyServerProvidesAdapter(UiModule module) {
      // The null members key means the value comes from a method call rather than field injection;
      // true marks the binding singleton to match @Singleton, and the last string names the
      // providing method for error messages.
      super("com.britero.vivaronaldo.ui.ActivityHierarchyServer", null, true, "com.britero.vivaronaldo.ui.UiModule.provideActivityHierarchyServer()");
      this.module = module;
      // Library mode keeps graph validation from reporting this binding as unused when nothing
      // injects it.
      setLibrary(true);
    }

    /**
     * Delegates every call to the module; reuse of one instance comes from the singleton flag,
     * since this method caches nothing itself.
     */
    @Override public ActivityHierarchyServer get() {
      return module.provideActivityHierarchyServer();
    }
  }

  /**
   * Same pattern for SoundPool; the key is the platform class name because the provided type is
   * android.media.SoundPool itself.
   */
  public static final class ProvideSoundPoolProvidesAdapter extends Binding<SoundPool> implements Provider<SoundPool> {
    private final UiModule module;

    public ProvideSoundPoolProvidesAdapter(UiModule module) {
      super("android.media.SoundPool", null, true, "com.britero.vivaronaldo.ui.UiModule.provideSoundPool()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Each direct call builds a new pool through provideSoundPool, so the singleton flag passed to
     * the base constructor is what keeps the app to one shared SoundPool.
     */
    @Override public SoundPool get() {
      return module.provideSoundPool();
    }
  }
}
