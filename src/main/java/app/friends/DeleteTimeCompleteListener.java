package app.friends;

import app.content.CommonUtils;

import in.telling.ly.model.Friends;
import in.telling.ly.service.TellingGeneralService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * For each friend snapshot, sets this user's deleteTime to now plus 5 ms, saves it locally under
 * chatUuid and writes the map back.
 */
public final class DeleteTimeCompleteListener implements n9.d_2
{
    @Override
    public final void a(n9.i_2 it) {
        TellingGeneralService service = this.service;
        String chatUuid = this.chatUuid;
        ih.i_2.f(service, "this$0");
        ih.i_2.f(chatUuid, "$chatUuid");
        ih.i_2.f(it, "task");
        // Nothing happens unless both it.p() and it.q() return true.
        if (it.p()) {
            if (it.q()) {
                rc.s_2 snapshots = (rc.s_2) it.m();
                if (snapshots != null) {
                    Iterator iterator = snapshots.a().iterator();

                    while (iterator.hasNext()) {
                        rc.f snapshot = (rc.f) iterator.next();
                        Map deleteTime_;
                        try {
                            Friends friends = (Friends) snapshot.d(Friends.class);
                            if (friends != null) {
                                deleteTime_ = friends.getDeleteTime();
                            } else {
                                deleteTime_ = null;
                            }

                            // A missing map starts empty. A stored map keeps the entries of other
                            // users.
                            if (deleteTime_ == null) {
                                deleteTime_ = (Map) (new HashMap());
                            }

                            Pattern pattern = CommonUtils.URL_PATTERN;
                            Map deleteTimeMap = deleteTime_;
                            // E.g. a clock reading of 1000 gives 1005. createdAt below reads the
                            // clock again, so it may differ slightly.
                            long deleteTimeInMillis = CommonUtils.Helpers.currentTimeMillis() + 5L;
                            String userId = service.userId;
                            // A null userId throws a NullPointerException, and the catch below
                            // then skips this snapshot.
                            if (userId == null) {
                                ih.i_2.l("userId");
                                throw null;
                            }

                            deleteTimeMap.put(userId, deleteTimeInMillis);
                            // The local value is committed before the remote write, so it stays
                            // even if that call throws.
                            service.getSharedPreferences("_DELETE_CHAT_PREFERENCE", 0)
                                    .edit().putLong(chatUuid, deleteTimeInMillis).commit();
                            ArrayList pairs = new ArrayList();
                            Long createdAt = CommonUtils.Helpers.currentTimeMillis();
                            pairs.add(new yg.e_2("deleteTime", deleteTimeMap));
                            pairs.add(new yg.e_2("createdAt", createdAt));
                            HashMap data = zg.o_2.e0((yg.e_2[]) pairs.toArray(
                                    new yg.e_2[0]));
                            String documentId = snapshot.c();
                            ih.i_2.e(documentId, "snapshot.id");
                            service.firestore.a("Friends").s(documentId).d((Object) data);
                        } catch (Exception e_) {
                        }
                    }
                }
            }
        }
    }

    public DeleteTimeCompleteListener(TellingGeneralService service, String chatUuid) {
        this.service = service;
        this.chatUuid = chatUuid;
    }

    public final TellingGeneralService service;
    public final String chatUuid;
}
