package repository;

import com.dalvobex.member.data.network.api.MembersApi;

/**
 * Supplies a new FeedbackRepository per get(). newInstance builds one from a given MembersApi,
 * bypassing the provider.
 */
public final class MembersApiLinkFactory implements h7.c_2<FeedbackRepository> {
  private final k7.a<MembersApi> membersApiProvider;

  public MembersApiLinkFactory(k7.a<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersApiLinkFactory create(k7.a<MembersApi> membersApiProvider) {
    return new MembersApiLinkFactory(membersApiProvider);
  }

  public static FeedbackRepository newInstance(MembersApi membersApi) {
    return new FeedbackRepository(membersApi);
  }

  @Override
  public FeedbackRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
