package app.friends;

import app.content.CommonUtils;

import in.telling.ly.model.Friends;
import in.telling.ly.service.TellingGeneralService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * For each friend snapshot, sets this user's entry in muteUser to mute and writes the map back
 * with a fresh createdAt.
 */
public final class MuteFriendCompleteListener implements n9.d_2 {
    @Override
    public final void a(n9.i_2 it)
    {
        TellingGeneralService tellingGeneralService = service;
        boolean mute_ = mute;
        ih.i_2.f(it, "task");

        // Nothing happens unless both it.p() and it.q() return true.
        if (it.p()) {
            if (it.q()) {
                rc.s_2 snapshots = (rc.s_2) it.m();

                if (snapshots != null) {
                    Iterator iterator = snapshots.a().iterator();

                    while (iterator.hasNext()) {
                        rc.f snapshot = (rc.f) iterator.next();

                        try {
                            Friends friends = (Friends) snapshot.d(Friends.class);
                            Map muteUser;
                            if (friends != null) {
                                muteUser = friends.getMuteUser();
                            } else {
                                muteUser = null;
                            }

                            // A missing map starts empty. A stored map keeps the entries of other
                            // users.
                            if (muteUser == null) {
                                muteUser = (Map) (new HashMap());
                            }

                            String id = tellingGeneralService.userId;
                            // throw null raises a NullPointerException. The catch below swallows
                            // it and moves on to the next snapshot.
                            if (id == null) {
                                ih.i_2.l("userId");
                                throw null;
                            }
                            muteUser.put(id, mute_);

                            yg.e_2[] pairs = new yg.e_2[2];
                            pairs[0] = new yg.e_2<>("muteUser", muteUser);
                            Pattern pattern = CommonUtils.URL_PATTERN;
                            Long createdAt = CommonUtils.Helpers.currentTimeMillis();
                            pairs[1] = new yg.e_2<>("createdAt", createdAt);
                            // The written map holds only muteUser and createdAt.
                            HashMap data = zg.o_2.e0(pairs);
                            String documentId = snapshot.c();
                            ih.i_2.e(documentId, "snapshot.id");
                            tellingGeneralService.firestore.a("Friends").s(documentId).d(data);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    public MuteFriendCompleteListener(TellingGeneralService service, boolean mute) {
        this.service = service;
        this.mute = mute;
    }

    public final TellingGeneralService service;
    public final boolean mute;
}
