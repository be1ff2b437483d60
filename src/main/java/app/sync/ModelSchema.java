/*
 * Declares the stored schema for 35 ObjectBox entities and encodes it into the binary model used
 * to open the store. Each add* method opens one entity on a ModelBuilder that the caller passes
 * in. It sets the entity's id, uid and highest property id, declares each property with a type
 * code and an id/uid pair, and calls entityDone before returning, so the next add* call starts on
 * a finished builder. buildModelBytes seeds a fresh builder with the highest entity, index and
 * relation ids, runs every add* method and encodes the result. buildModel wraps those bytes in a
 * BoxStoreBuilder and attaches one entity info object per entity; the class itself keeps no state.
 */
package app.sync;

import com.ralrilor.game.pbn.db.KVIntDaoInfo;
import com.ralrilor.game.pbn.db.KVStringDaoInfo;
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecordInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Describes the stored entities (ids, uids, property types and flags) and builds the binary model from them.
 */
public class ModelSchema {

    /**
     * Registers PropsEntity as entity 13 with twelve properties that use every id from 1 to 12.
     * Call order and id order differ here: receiveTime (10) is declared before syncTimestamp (9).
     * Ids are passed explicitly, so reordering these calls does not change which id a property
     * holds.
     */
    public static void addPropsEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PropsEntity");
        // lastPropertyId pairs the highest property id in use with that property's uid, here 12
        // and the uid repeated on isSumData below. Every entity in the file follows this pattern
        // except PrivilegeRecord, so a new property here would take id 13 with a new uid, and this
        // call would move to that pair.
        entityBuilder.id(13, 2271131230012686482L).lastPropertyId(12, 1015936996939816098L);
        // Thirty of the 35 entities make this entity-level flags(1) call; the five KV*Dao entities
        // skip it.
        entityBuilder.flags(1);
        // The "id" property of every entity takes property id 1 and is the only one given
        // flags(1). Property ids are local to each entity, since all 35 entities have their own id
        // 1. The uid beside each id is what sets the two apart.
        entityBuilder.property("id", 6).id(1, 3757329436295697316L)
                .flags(1);
        entityBuilder.property("dataId", 9).id(2, 2394617816787876120L);
        entityBuilder.property("userId", 9).id(3, 6252842464499468815L);
        entityBuilder.property("actionCode", 9).id(4, 1090980579971908972L);
        entityBuilder.property("drawingUid", 9).id(5, 4055961466646378587L);
        // bulbProp, magicProp and stone share code 5 with counters elsewhere, such as stars and
        // coin. Timestamps throughout the file use 6, and isSync uses 1.
        entityBuilder.property("bulbProp", 5).id(6, 3283822007709613772L);
        entityBuilder.property("magicProp", 5).id(7, 4583951383230853373L);
        entityBuilder.property("stone", 5).id(8, 6947034286346127016L);
        entityBuilder.property("receiveTime", 6).id(10, 2943265810341322664L);
        entityBuilder.property("syncTimestamp", 6).id(9, 5285520994780701112L);
        entityBuilder.property("isSync", 1).id(11, 1606938618006604754L);
        // isSumData takes code 9, the same code as userId and dataId, not the 1 used by isSync;
        // GemEntity declares its isSumData the same way.
        entityBuilder.property("isSumData", 9).id(12, 1015936996939816098L);
        entityBuilder.entityDone();
    }

    /**
     * Registers PuzzleRecordEntity as entity 30 with eight properties whose ids run 1 to 8 in call
     * order with no gaps, so lastPropertyId 8 is the id and uid of index, the last call.
     */
    public static void addPuzzleRecordEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PuzzleRecordEntity");
        entityBuilder.id(30, 6006941346631637535L).lastPropertyId(8, 2409644309219783369L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4603272008805414498L)
                .flags(1);
        entityBuilder.property("finishedTime", 6).id(2, 936210327761981573L);
        entityBuilder.property("activityId", 9).id(3, 902422272054885215L);
        entityBuilder.property("coloringId", 9).id(4, 7007422038873770851L);
        entityBuilder.property("userId", 9).id(5, 8481570592130862451L);
        entityBuilder.property("isSync", 1).id(6, 3808477530753543000L);
        entityBuilder.property("syncTimestamp", 6).id(7, 4586952161579655015L);
        entityBuilder.property("index", 5).id(8, 2409644309219783369L);
        entityBuilder.entityDone();
    }

    /**
     * Ids 1 to 4 follow declaration order; shareTime (4) is the last property id.
     */
    public static void addShareColoringEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ShareColoringEntity");
        // Entity id 38 is the highest among all 35 entities, and this uid is the one
        // buildModelBytes passes to lastEntityId, so the two calls must change together if this
        // entity's id or uid ever does.
        entityBuilder.id(38, 5067279626021109070L).lastPropertyId(4, 3185530129727410404L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7761264318907546402L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 2457830981467710623L);
        entityBuilder.property("coloringId", 9).id(3, 8734419032317054918L);
        entityBuilder.property("shareTime", 6).id(4, 3185530129727410404L);
        entityBuilder.entityDone();
    }

    /**
     * Registers StageRecord as entity 23 with ten properties on ids 1 to 5 and 7 to 11; no
     * property here holds id 6. sceneIndex (10) and completeTime (9) sit among lower ids in call
     * order, and lastPropertyId 11 points at isSync, the last call.
     */
    public static void addStageRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StageRecord");
        entityBuilder.id(23, 814898207633798934L).lastPropertyId(11, 7256443784446608850L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7046821553642532434L)
                .flags(1);
        entityBuilder.property("dataId", 9).id(2, 8280938474843545237L);
        entityBuilder.property("userId", 9).id(3, 8947343278961211038L);
        entityBuilder.property("sceneIndex", 5).id(10, 8579369971571583317L);
        entityBuilder.property("stage", 5).id(4, 6064180160224662474L);
        entityBuilder.property("stars", 5).id(5, 6336513083110609401L);
        entityBuilder.property("completeTime", 6).id(9, 3076665104891190062L);
        entityBuilder.property("receiveTimestamp", 6).id(7, 7658292719978695644L);
        entityBuilder.property("syncTimestamp", 6).id(8, 5142236419243904603L);
        entityBuilder.property("isSync", 1).id(11, 7256443784446608850L);
        entityBuilder.entityDone();
    }

    /**
     * Registers SubscribeRecord as entity 31 with eight properties on ids 1 to 8 in call order.
     * isSubscribe uses code 5, the code used for counters, while isSync in the same entity uses 1.
     */
    public static void addSubscribeRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SubscribeRecord");
        entityBuilder.id(31, 4067555102636181592L).lastPropertyId(8, 4801724519480930705L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5708246042153472264L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 229261402470437840L);
        entityBuilder.property("drawingGroupId", 9).id(3, 8334206578190326333L);
        entityBuilder.property("subscribeTime", 6).id(4, 3027704808537493262L);
        entityBuilder.property("syncTimestamp", 6).id(5, 7712952059842658638L);
        entityBuilder.property("isSubscribe", 5).id(6, 7535290022941607256L);
        entityBuilder.property("isSync", 1).id(7, 6482017200845513274L);
        entityBuilder.property("type", 9).id(8, 4801724519480930705L);
        entityBuilder.entityDone();
    }

    /**
     * Registers TodayRecommendEntity as entity 12 with four properties on ids 1, 4, 5 and 6; ids 2
     * and 3 belong to none of them. It is the only entity that uses the four-argument property
     * overload, which names a target entity and a second field name.
     */
    public static void addTodayRecommendEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TodayRecommendEntity");
        entityBuilder.id(12, 8528477139358000309L).lastPropertyId(6, 5313044878912081530L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3214210429237162069L)
                .flags(1);
        entityBuilder.property("showedDialog", 1).id(6, 5313044878912081530L);
        // The drawingVoId declaration after date is the only property in the file with type code
        // 11, flags 1544 or an indexId. Its target is given as the string ColoringEntity, so
        // renaming that entity means changing this string too. Its index pair (1 and its uid) is
        // the same pair buildModelBytes passes to lastIndexId.
        entityBuilder.property("date", 6).id(4, 5853842269498017786L);
        // to-one relation to ColoringEntity, backed by an index
        entityBuilder.property("drawingVoId", "ColoringEntity", "drawingVo", 11).id(5, 6252683134079394884L)
                .flags(1544).indexId(1, 6939153392155697526L);
        entityBuilder.entityDone();
    }

    /**
     * Registers UnLockRecord as entity 11 with eight properties that fill ids 1 to 8, though call
     * order runs 1, 6, 5, 2, 3, 4, 7, 8: dataId and userId are declared first yet hold 6 and 5.
     */
    public static void addUnLockRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UnLockRecord");
        entityBuilder.id(11, 3800865501543030076L).lastPropertyId(8, 3327570211165602043L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2042161432773837270L)
                .flags(1);
        entityBuilder.property("dataId", 9).id(6, 8095076540742962069L);
        entityBuilder.property("userId", 9).id(5, 7338606247018749401L);
        entityBuilder.property("coloringId", 9).id(2, 3321884397435166678L);
        entityBuilder.property("unlockTime", 6).id(3, 4938018474984531439L);
        entityBuilder.property("unlockType", 5).id(4, 5283279437178164704L);
        entityBuilder.property("syncTimestamp", 6).id(7, 3918004587720041027L);
        entityBuilder.property("isSync", 1).id(8, 3327570211165602043L);
        entityBuilder.entityDone();
    }

    /**
     * Registers UserInfo as entity 9 with eighteen properties on ids 1 to 14 and 20 to 23; ids 15
     * to 19 belong to none. magic (13), nickName (11), isBindGuest (12) and lastCountTime (14) are
     * declared among lower ids, and lastPropertyId 23 is createTime's pair.
     */
    public static void addUserInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserInfo");
        entityBuilder.id(9, 2713945280408268558L).lastPropertyId(23, 5059989923885248467L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 86230282011290931L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 3079940646534585719L);
        entityBuilder.property("coin", 5).id(3, 8588786631377276176L);
        entityBuilder.property("point", 5).id(4, 5722574321732962662L);
        entityBuilder.property("magic", 5).id(13, 5832989549417351623L);
        entityBuilder.property("avatar", 9).id(5, 8510991864775123092L);
        entityBuilder.property("nickName", 9).id(11, 7206290027899846012L);
        entityBuilder.property("isBindGoogle", 1).id(6, 6183368970573447893L);
        entityBuilder.property("isBindFacebook", 1).id(7, 4443153081153564835L);
        entityBuilder.property("isBindGuest", 1).id(12, 1737301233399087137L);
        entityBuilder.property("accessToken", 9).id(8, 1447634592713013722L);
        entityBuilder.property("openID", 9).id(9, 3256355530230278043L);
        entityBuilder.property("lastSyncTime", 6).id(10, 6103270916106385480L);
        entityBuilder.property("lastCountTime", 6).id(14, 4121658019960353758L);
        entityBuilder.property("gameNickName", 9).id(20, 3912333516287539654L);
        entityBuilder.property("changeTime", 6).id(21, 6706105450147142364L);
        entityBuilder.property("uploadTime", 6).id(22, 4517452953040456521L);
        entityBuilder.property("createTime", 6).id(23, 5059989923885248467L);
        entityBuilder.entityDone();
    }

    /**
     * Registers WelfareEntity as entity 21 with seven properties on ids 1 to 7 in call order. It
     * names its sync time syncTime, as AchievementRecord does, where most other entities use
     * syncTimestamp.
     */
    public static void addWelfareEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("WelfareEntity");
        entityBuilder.id(21, 3532247398420393242L).lastPropertyId(7, 1730174414336575979L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1428507744805902301L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 6368644598157749892L);
        entityBuilder.property("receiveTime", 6).id(3, 3309732837744838912L);
        entityBuilder.property("colorId", 9).id(4, 6699405624952450812L);
        entityBuilder.property("syncTime", 6).id(5, 2821961431697517438L);
        entityBuilder.property("hasNotified", 1).id(6, 8516703643972976850L);
        entityBuilder.property("isSync", 1).id(7, 1730174414336575979L);
        entityBuilder.entityDone();
    }

    /**
     * Appends one entity per add* call, 35 in all, and returns the encoded model. The calls run in
     * alphabetical order by entity name, the same order buildModel registers the matching Info
     * instances. The two lists are kept pairwise aligned, so an entity added or removed here has a
     * matching line there.
     */
    public static byte[] buildModelBytes() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The pair is ShareColoringEntity's entity id and uid, the highest entity id any add*
        // method sets.
        modelBuilder.lastEntityId(38, 5067279626021109070L);
        // Matches the single indexId in the model, on TodayRecommendEntity's drawingVoId property.
        modelBuilder.lastIndexId(1, 6939153392155697526L);
        // Zero with a zero uid: no add* method declares a standalone relation. The one link in the
        // model is the drawingVoId property, which is declared as a property rather than through a
        // relation call.
        modelBuilder.lastRelationId(0, 0L);
        addAchieveOpenAppEntity(modelBuilder);
        addAchievementRecord(modelBuilder);
        addClockInRecord(modelBuilder);
        addCollectionRecord(modelBuilder);
        addColorRecord(modelBuilder);
        addColoringActivityEvent(modelBuilder);
        addColoringActivityInfo(modelBuilder);
        addColoringEntity(modelBuilder);
        addDailyChallengeUserInfo(modelBuilder);
        addEventDrawingRecord(modelBuilder);
        addEventRecord(modelBuilder);
        addGalleryImpressionRecord(modelBuilder);
        addGemEntity(modelBuilder);
        addJourneyUserInfo(modelBuilder);
        addKVBooleanDao(modelBuilder);
        addKVFloatDao(modelBuilder);
        addKVIntDao(modelBuilder);
        addKVLongDao(modelBuilder);
        addKVStringDao(modelBuilder);
        addLabelTranslate(modelBuilder);
        addLocalPrivilegeRecord(modelBuilder);
        addLoginDialogEntity(modelBuilder);
        addMatchGameUserInfo(modelBuilder);
        addNotifySettingEntity(modelBuilder);
        addPiggyBankRecord(modelBuilder);
        addPrivilegeRecord(modelBuilder);
        addPropsEntity(modelBuilder);
        addPuzzleRecordEntity(modelBuilder);
        addShareColoringEntity(modelBuilder);
        addStageRecord(modelBuilder);
        addSubscribeRecord(modelBuilder);
        addTodayRecommendEntity(modelBuilder);
        addUnLockRecord(modelBuilder);
        addUserInfo(modelBuilder);
        addWelfareEntity(modelBuilder);
        // A new ModelBuilder is created on each call, so the bytes are encoded from scratch every
        // time and nothing is cached between calls.
        return modelBuilder.build();
    }

    /**
     * Runs the whole model build again through buildModelBytes on every call, then registers one
     * Info instance per entity. The 35 entity calls follow the same entity order as the add*
     * calls in buildModelBytes.
     */
    public static BoxStoreBuilder buildModel() {
        // Only three info classes are imported; the other 32 are named with their full package,
        // and each argument is a static field on its own class, read once per call.
        BoxStoreBuilder storeBuilder = new BoxStoreBuilder(buildModelBytes());
        storeBuilder.entity(com.ralrilor.game.pbn.modules.achievement.db.AchieveOpenAppEntityInfo.INSTANCE);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.achievement.db.AchievementRecordInfo.INSTANCE);
        storeBuilder.entity(ClockInRecordInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.user.db.CollectionRecordInfo.__INSTANCE);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.home.dao.ColorRecordEntityInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.activity.data.ColoringActivityEventEntity.entityInfo);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.activity.ui.ColoringActivityInfoEntity.entityInfo);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.home.dao.ColoringEntityEntityInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.activity.daily.db.DailyChallengeUserInfoEntity.entityInfo);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.events.db.EventDrawingRecordEntityInfo.entityInfo);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.events.db.EventRecordEntityInfo.entityInfo);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.home.dao.GalleryImpressionRecordEntityInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.gem.db.GemEntityInfo.INSTANCE);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.journey.db.JourneyUserInfoEntityInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.db.KVBooleanDaoInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.db.KVFloatDaoInfo.instance);
        storeBuilder.entity(KVIntDaoInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.db.KVLongDaoInfo.instance);
        storeBuilder.entity(KVStringDaoInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.home.dao.LabelTranslateEntityInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.billing.db.LocalPrivilegeRecordInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.user.LoginDialogEntityInfo.INSTANCE);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.matchgame.db.MatchGameUserInfoEntityInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.setting.entity.NotifySettingEntityInfo.info);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.piggybank.db.PiggyBankRecordInfo.info);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.billing.db.PrivilegeRecordInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.user.PropsEntityInfo.INSTANCE);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.puzzle.entity.PuzzleRecordEntityInfo.info);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.achievement.db.ShareColoringEntityMeta.INSTANCE);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.journey.db.StageRecordEntityInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecordEntityInfo.entityInfo);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.daily.db.TodayRecommendEntityInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.ads.dao.UnLockRecordInfo.instance);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.user.UserInfoEntityInfo.INSTANCE);
        storeBuilder.entity(com.ralrilor.game.pbn.modules.home.dao.WelfareEntityInfo.instance);
        // The builder is returned without building a store, so the caller can still set options
        // before opening the store.
        return storeBuilder;
    }

    /**
     * Registers AchieveOpenAppEntity as entity 14 with three properties on ids 1 to 3 in call
     * order.
     */
    public static void addAchieveOpenAppEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AchieveOpenAppEntity");
        entityBuilder.id(14, 1956457987773468969L).lastPropertyId(3, 5345493905563679662L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4654150716872256332L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 8217245175497833048L);
        entityBuilder.property("lastOpenAppTime", 6).id(3, 5345493905563679662L);
        entityBuilder.entityDone();
    }

    /**
     * Registers AchievementRecord as entity 15 with ten properties on ids 1 to 10 in call order;
     * lastPropertyId 10 is isSync's pair.
     */
    public static void addAchievementRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AchievementRecord");
        entityBuilder.id(15, 5814475094141451004L).lastPropertyId(10, 6330139875064120750L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7016664752231412398L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 3436373013256190485L);
        entityBuilder.property("receiveTime", 6).id(3, 3837860720447335615L);
        entityBuilder.property("achieveTargetTime", 6).id(4, 202096426154585208L);
        entityBuilder.property("completeCount", 5).id(5, 754092959819576693L);
        entityBuilder.property("targetCount", 5).id(6, 7479545928943665166L);
        entityBuilder.property("code", 9).id(7, 7531003650313006177L);
        entityBuilder.property("level", 5).id(8, 6244231095493042085L);
        entityBuilder.property("syncTime", 6).id(9, 8206668603489925545L);
        entityBuilder.property("isSync", 1).id(10, 6330139875064120750L);
        entityBuilder.entityDone();
    }

    /**
     * Registers ClockInRecord as entity 16 with eight properties on ids 1 to 8 in call order.
     * clockInTimezone is declared with code 9, and clockInTimestamp with the timestamp code 6.
     */
    public static void addClockInRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ClockInRecord");
        entityBuilder.id(16, 14553630383420960L).lastPropertyId(8, 2617678304460069098L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4200687744084373106L)
                .flags(1);
        entityBuilder.property("dataId", 9).id(2, 8397987011063504754L);
        entityBuilder.property("userId", 9).id(3, 1613403019403673584L);
        entityBuilder.property("clockInTimezone", 9).id(4, 3434545732155264429L);
        entityBuilder.property("clockInTimestamp", 6).id(5, 4885756442681545402L);
        entityBuilder.property("daysClockIn", 5).id(6, 3035894352564230803L);
        entityBuilder.property("syncTimestamp", 6).id(7, 2250561443719846534L);
        entityBuilder.property("isSync", 1).id(8, 2617678304460069098L);
        entityBuilder.entityDone();
    }

    /**
     * Registers CollectionRecord as entity 36 with nine properties on ids 1 to 9 in call order.
     * Here isSync (8) comes before syncTimestamp (9), the reverse of PropsEntity's id order for
     * its two sync fields.
     */
    public static void addCollectionRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CollectionRecord");
        entityBuilder.id(36, 7902709934804221965L).lastPropertyId(9, 3399326759750351820L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6895189089420239295L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 5935591175070470261L);
        entityBuilder.property("actionCode", 9).id(3, 7897094894379675462L);
        entityBuilder.property("actionUid", 9).id(4, 836895566816500635L);
        entityBuilder.property("status", 5).id(5, 8467311235118146445L);
        entityBuilder.property("createTime", 6).id(6, 6808668163946279071L);
        entityBuilder.property("updateTime", 6).id(7, 3293971455310812817L);
        entityBuilder.property("isSync", 1).id(8, 7373390072525981030L);
        entityBuilder.property("syncTimestamp", 6).id(9, 3399326759750351820L);
        entityBuilder.entityDone();
    }

    /**
     * Registers ColorRecord with entity id 1, the lowest in the model. It declares thirteen
     * properties on ids 1 to 10, 13, 15 and 16; ids 11, 12 and 14 belong to none. lastPropertyId
     * 16 is useMagicTimes, which is declared sixth rather than last.
     */
    public static void addColorRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ColorRecord");
        entityBuilder.id(1, 3488112939810802372L).lastPropertyId(16, 4127960617471490023L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8773538232774020188L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 2890668062270412671L);
        entityBuilder.property("coloringId", 9).id(3, 7107134744783509240L);
        entityBuilder.property("areaCount", 5).id(4, 2181029883076796788L);
        entityBuilder.property("usePropTimes", 5).id(15, 8010488105225524555L);
        entityBuilder.property("useMagicTimes", 5).id(16, 4127960617471490023L);
        // recordList is one of five properties in the file with property flags(2). The other four
        // are labelMap, width, height and eventInfo in ColoringEntity.
        entityBuilder.property("recordList", 9).id(5, 8685161651983807670L).flags(2);
        entityBuilder.property("updateTime", 6).id(6, 1718682557591473362L);
        entityBuilder.property("createTime", 6).id(7, 5432761171459982254L);
        entityBuilder.property("fillingTime", 6).id(13, 6879645297054798440L);
        entityBuilder.property("isSync", 1).id(8, 6960786627734313376L);
        entityBuilder.property("syncTimestamp", 6).id(9, 5036992671764729761L);
        entityBuilder.property("isDelete", 1).id(10, 6218401680272771665L);
        entityBuilder.entityDone();
    }

    /**
     * Registers ColoringActivityEvent as entity 29 with four properties on ids 1 to 4 in call
     * order.
     */
    public static void addColoringActivityEvent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ColoringActivityEvent");
        entityBuilder.id(29, 3260473480248869678L).lastPropertyId(4, 7489725973697360836L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 566899172219706617L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 6920652274642472325L);
        entityBuilder.property("activityId", 9).id(3, 4786299566708807177L);
        entityBuilder.property("clickTimes", 5).id(4, 7489725973697360836L);
        entityBuilder.entityDone();
    }

    /**
     * Registers ColoringActivityInfo as entity 28 with nine properties on ids 1 to 6 and 8 to 10;
     * id 7 belongs to none. The last three are declared in descending id order (10, 9, 8), so
     * lastPropertyId 10 is hasShowReceiveAnim, not the last call.
     */
    public static void addColoringActivityInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ColoringActivityInfo");
        entityBuilder.id(28, 8490351023531910107L).lastPropertyId(10, 7150440603815168224L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2163350599191001379L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 1776104432160882970L);
        entityBuilder.property("activityId", 9).id(3, 6756211313251766375L);
        entityBuilder.property("activityName", 9).id(4, 4905141180263365615L);
        entityBuilder.property("endTime", 6).id(5, 2489029263227043935L);
        entityBuilder.property("invokeReceived", 1).id(6, 8036326026927408141L);
        entityBuilder.property("hasShowReceiveAnim", 1).id(10, 7150440603815168224L);
        entityBuilder.property("finishedTimes", 5).id(9, 7439616278457200043L);
        entityBuilder.property("activeTime", 6).id(8, 6525734967394869931L);
        entityBuilder.entityDone();
    }

    /**
     * Registers ColoringEntity as entity 2 with twenty properties on ids 1, 23 to 39, 41 and 42.
     * Ids 2 to 22 and 40 belong to none, and 42 is the highest property id in the file.
     * TodayRecommendEntity refers to this entity by its name string.
     */
    public static void addColoringEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ColoringEntity");
        entityBuilder.id(2, 5280514230418151266L).lastPropertyId(42, 9192009469067029965L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 727065343039907897L)
                .flags(1);
        entityBuilder.property("difficulty", 5).id(23, 7472408705269530525L);
        entityBuilder.property("drawingPriceUnit", 9).id(24, 3392730921456247707L);
        entityBuilder.property("labelMap", 9).id(25, 8587163507101422523L).flags(2);
        entityBuilder.property("name", 9).id(26, 4647744911931950141L);
        entityBuilder.property("price", 5).id(27, 4932660461419836939L);
        entityBuilder.property("resType", 9).id(28, 7875000396275611037L);
        entityBuilder.property("thumbnailFile", 9).id(29, 8092877608181397160L);
        entityBuilder.property("finishFile", 9).id(34, 2920893639303406041L);
        entityBuilder.property("gifFile", 9).id(36, 3660629838535184753L);
        entityBuilder.property("coloringId", 9).id(30, 5827870890411735700L);
        // unlockModeList is the only property in the file declared with code 30.
        entityBuilder.property("unlockModeList", 30).id(31, 6619977065520980135L);
        entityBuilder.property("zipFile", 9).id(32, 1137473069274420100L);
        entityBuilder.property("zipEncrypt", 1).id(33, 3304798665657498145L);
        entityBuilder.property("author", 9).id(35, 786007960503049360L);
        // width and height carry flags(2), while price, declared above with the same code 5, has
        // no flags.
        entityBuilder.property("width", 5).id(38, 133450469771696865L).flags(2);
        entityBuilder.property("height", 5).id(39, 6967356961672303461L).flags(2);
        entityBuilder.property("eventInfo", 9).id(37, 2554683578856711408L).flags(2);
        entityBuilder.property("finishedVideoUrl", 9).id(41, 3328184296995605680L);
        entityBuilder.property("finishedGifFile", 9).id(42, 9192009469067029965L);
        entityBuilder.entityDone();
    }

    /**
     * Registers DailyChallengeUserInfo as entity 35 with seven properties on ids 1 to 7 in call
     * order. MatchGameUserInfo reuses five of these property names, but each entity gives them its
     * own ids and uids, so a change to one entity's copy leaves the other untouched.
     */
    public static void addDailyChallengeUserInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DailyChallengeUserInfo");
        entityBuilder.id(35, 2221819697131022448L).lastPropertyId(7, 743246153688591361L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7549008356509948022L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 9152932600577724959L);
        entityBuilder.property("passTimes", 5).id(3, 8882497545073650522L);
        entityBuilder.property("curDayChallengeTimes", 5).id(4, 8039738303998777633L);
        entityBuilder.property("lastChallengeTime", 6).id(5, 7371326621120285033L);
        entityBuilder.property("lastPassTime", 6).id(6, 1855200507695756098L);
        entityBuilder.property("lastRewardTime", 6).id(7, 743246153688591361L);
        entityBuilder.entityDone();
    }

    /**
     * Registers EventDrawingRecord as entity 19 with nine properties on ids 1 to 9 in call order;
     * lastPropertyId 9 is isSync's pair.
     */
    public static void addEventDrawingRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EventDrawingRecord");
        entityBuilder.id(19, 8023609894967512714L).lastPropertyId(9, 2868259379118712833L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8426381505671831557L)
                .flags(1);
        entityBuilder.property("dataId", 9).id(2, 5558199971778130900L);
        entityBuilder.property("userId", 9).id(3, 8060742273914464480L);
        entityBuilder.property("eventId", 9).id(4, 5543051280772007287L);
        entityBuilder.property("drawingUid", 9).id(5, 7446618439890558755L);
        entityBuilder.property("drawingTimestamp", 6).id(6, 5053979039782439271L);
        entityBuilder.property("eventReceiveTime", 6).id(7, 2753497648192522760L);
        entityBuilder.property("syncTimestamp", 6).id(8, 7875454372291588636L);
        entityBuilder.property("isSync", 1).id(9, 2868259379118712833L);
        entityBuilder.entityDone();
    }

    /**
     * Registers EventRecord as entity 20 with nine properties on ids 1 to 8 and 10; id 9 belongs
     * to none, and cornerUrl holds 10 and the lastPropertyId uid.
     */
    public static void addEventRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EventRecord");
        entityBuilder.id(20, 7212157122454065218L).lastPropertyId(10, 9184321510653502716L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3776390423289557891L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 6645470981547509739L);
        entityBuilder.property("eventId", 9).id(3, 5192523648536068969L);
        entityBuilder.property("name", 9).id(4, 5933370268174020663L);
        entityBuilder.property("stampUrl", 9).id(5, 8573904738231784554L);
        entityBuilder.property("drawingNum", 5).id(6, 9085255305851823549L);
        entityBuilder.property("price", 5).id(7, 5666934261850664006L);
        entityBuilder.property("eventRecordTimestamp", 6).id(8, 3725592590870330182L);
        entityBuilder.property("cornerUrl", 9).id(10, 9184321510653502716L);
        entityBuilder.entityDone();
    }

    /**
     * Registers GalleryImpressionRecord with four properties on ids 1 to 4 in call order; count
     * uses code 5 and the two names use 9.
     */
    public static void addGalleryImpressionRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GalleryImpressionRecord");
        // Entity id 37 is the highest in this class. Across all 35 entities the ids run from 1 to
        // 37 with 8, 18 and 24 unused.
        entityBuilder.id(37, 5067279626021109069L).lastPropertyId(4, 7143585062548829430L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6143292768643487080L)
                .flags(1);
        entityBuilder.property("paintId", 9).id(2, 1483884442741162958L);
        entityBuilder.property("cateName", 9).id(3, 3255607344776951782L);
        entityBuilder.property("count", 5).id(4, 7143585062548829430L);
        entityBuilder.entityDone();
    }

    /**
     * Registers GemEntity as entity 17 with thirteen properties that fill ids 1 to 13. In call
     * order, stampUid (10) and actionUid (12) come before receiveTimestamp (8), and isSync (11)
     * follows syncTimestamp (9).
     */
    public static void addGemEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GemEntity");
        entityBuilder.id(17, 1729238390801463990L).lastPropertyId(13, 3311048746208174327L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3149773827441007430L)
                .flags(1);
        entityBuilder.property("dataId", 9).id(2, 2330910434671858605L);
        entityBuilder.property("userId", 9).id(3, 4434949788869539292L);
        entityBuilder.property("actionCode", 9).id(4, 2562217227609674874L);
        entityBuilder.property("stoneAdd", 5).id(5, 2433593030545860246L);
        entityBuilder.property("drawingUid", 9).id(6, 7955485069346601038L);
        entityBuilder.property("albumUid", 9).id(7, 1354519705698643460L);
        entityBuilder.property("stampUid", 9).id(10, 4309880823135593249L);
        entityBuilder.property("actionUid", 9).id(12, 5954403150660783937L);
        entityBuilder.property("receiveTimestamp", 6).id(8, 6581692076000809518L);
        entityBuilder.property("syncTimestamp", 6).id(9, 4453795119183230106L);
        entityBuilder.property("isSync", 1).id(11, 2291193242332531598L);
        entityBuilder.property("isSumData", 9).id(13, 3311048746208174327L);
        entityBuilder.entityDone();
    }

    /**
     * Registers JourneyUserInfo as entity 25 with eleven properties on ids 1 to 6 and 8 to 12; id
     * 7 belongs to none, and lastPropertyId 12 is isPrerogative.
     */
    public static void addJourneyUserInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("JourneyUserInfo");
        entityBuilder.id(25, 2238199278511957046L).lastPropertyId(12, 4504506758837710396L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 218630921675336206L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 3816977105933589916L);
        entityBuilder.property("stage", 5).id(3, 8541662235569751959L);
        entityBuilder.property("stars", 5).id(4, 4112819866176463668L);
        entityBuilder.property("actionPoint", 5).id(5, 7579395202980879959L);
        entityBuilder.property("refreshActionPointTime", 6).id(6, 6310045188087867486L);
        entityBuilder.property("actionMax", 5).id(8, 415914000668444828L);
        entityBuilder.property("teamUid", 9).id(9, 3890059647648242933L);
        entityBuilder.property("teamNewsCount", 5).id(10, 1176514038255851168L);
        entityBuilder.property("heartNewsCount", 5).id(11, 267849979147570566L);
        entityBuilder.property("isPrerogative", 1).id(12, 4504506758837710396L);
        entityBuilder.entityDone();
    }

    /**
     * Registers KVBooleanDao as entity 3, without the entity-level flags(1) call. This entity and
     * the next four (entity ids 3 to 7) share one layout: id, key, value and userID on ids 1 to 4.
     * Only value's type code differs across them: 1 here, then 7, 5, 6 and 9.
     */
    public static void addKVBooleanDao(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("KVBooleanDao");
        entityBuilder.id(3, 2905841550396305273L).lastPropertyId(4, 6827418548324883387L);
        entityBuilder.property("id", 6).id(1, 600243075685330398L)
                .flags(1);
        entityBuilder.property("key", 9).id(2, 1636902600246310863L);
        entityBuilder.property("value", 1).id(3, 4451658751436930357L);
        entityBuilder.property("userID", 9).id(4, 6827418548324883387L);
        entityBuilder.entityDone();
    }

    /**
     * Registers KVFloatDao as entity 4 with the shared four-property layout.
     */
    public static void addKVFloatDao(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("KVFloatDao");
        entityBuilder.id(4, 4638683264860179147L).lastPropertyId(4, 3046114621898044224L);
        entityBuilder.property("id", 6).id(1, 4860007715753550885L)
                .flags(1);
        entityBuilder.property("key", 9).id(2, 4958707858886556760L);
        // Code 7 appears on no other property in the file.
        entityBuilder.property("value", 7).id(3, 1612544943504064748L);
        entityBuilder.property("userID", 9).id(4, 3046114621898044224L);
        entityBuilder.entityDone();
    }

    /**
     * Registers KVIntDao as entity 5 with the shared four-property layout; value uses code 5, as
     * counters do elsewhere.
     */
    public static void addKVIntDao(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("KVIntDao");
        entityBuilder.id(5, 2377739266820031412L).lastPropertyId(4, 7431577591033963777L);
        entityBuilder.property("id", 6).id(1, 7270095076997611539L)
                .flags(1);
        entityBuilder.property("key", 9).id(2, 1524150861604286280L);
        entityBuilder.property("value", 5).id(3, 7498959569895951559L);
        entityBuilder.property("userID", 9).id(4, 7431577591033963777L);
        entityBuilder.entityDone();
    }

    /**
     * Registers KVLongDao as entity 6 with the shared four-property layout.
     */
    public static void addKVLongDao(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("KVLongDao");
        entityBuilder.id(6, 589204249101946910L).lastPropertyId(4, 6374137683249205345L);
        entityBuilder.property("id", 6).id(1, 8761490450041780305L)
                .flags(1);
        entityBuilder.property("key", 9).id(2, 335739981648671463L);
        // value takes code 6, the same code every timestamp property in the file uses.
        entityBuilder.property("value", 6).id(3, 5029551747914717344L);
        entityBuilder.property("userID", 9).id(4, 6374137683249205345L);
        entityBuilder.entityDone();
    }

    /**
     * Registers KVStringDao as entity 7 with the shared four-property layout; all three properties
     * other than id use code 9.
     */
    public static void addKVStringDao(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("KVStringDao");
        entityBuilder.id(7, 4467834868428238427L).lastPropertyId(4, 4753805362622190533L);
        entityBuilder.property("id", 6).id(1, 2703187337339724456L)
                .flags(1);
        entityBuilder.property("key", 9).id(2, 8349237378209152252L);
        entityBuilder.property("value", 9).id(3, 8710046959162347726L);
        entityBuilder.property("userID", 9).id(4, 4753805362622190533L);
        entityBuilder.entityDone();
    }

    /**
     * Registers LabelTranslate as entity 10 with four properties on ids 1 to 4; lan, labelCode and
     * labelValue all use code 9.
     */
    public static void addLabelTranslate(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LabelTranslate");
        entityBuilder.id(10, 3986828321811285527L).lastPropertyId(4, 1685454868923728302L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5528279642712762586L)
                .flags(1);
        entityBuilder.property("lan", 9).id(2, 3268160133744839106L);
        entityBuilder.property("labelCode", 9).id(3, 8228842128996128205L);
        entityBuilder.property("labelValue", 9).id(4, 1685454868923728302L);
        entityBuilder.entityDone();
    }

    /**
     * Registers LocalPrivilegeRecord as entity 33 with three properties on ids 1 to 3. Its user
     * field is named userUid, as in PrivilegeRecord, not userId.
     */
    public static void addLocalPrivilegeRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LocalPrivilegeRecord");
        entityBuilder.id(33, 6646431395034114942L).lastPropertyId(3, 75145819916412014L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 713637627407673565L)
                .flags(1);
        entityBuilder.property("userUid", 9).id(2, 4832491402832212151L);
        entityBuilder.property("actionCode", 9).id(3, 75145819916412014L);
        entityBuilder.entityDone();
    }

    /**
     * Registers LoginDialogEntity as entity 22 with three properties on ids 1 to 3 in call order.
     */
    public static void addLoginDialogEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LoginDialogEntity");
        entityBuilder.id(22, 6696613090588669633L).lastPropertyId(3, 1757272133844536120L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8559561215332360109L)
                .flags(1);
        entityBuilder.property("code", 9).id(2, 3435658326689780230L);
        entityBuilder.property("showTime", 6).id(3, 1757272133844536120L);
        entityBuilder.entityDone();
    }

    /**
     * Registers MatchGameUserInfo as entity 32 with thirteen properties that fill ids 1 to 13.
     * nickName (11) and avatar (12) are declared right after userId, and lastShowLevelUpAnimTime
     * (13) comes last.
     */
    public static void addMatchGameUserInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MatchGameUserInfo");
        entityBuilder.id(32, 7684895683759081534L).lastPropertyId(13, 6237129449914419350L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2451227657911546512L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 6556848746179919998L);
        entityBuilder.property("nickName", 9).id(11, 6275912530644488419L);
        entityBuilder.property("avatar", 9).id(12, 7523092363065812605L);
        entityBuilder.property("region", 9).id(3, 5056632658181625218L);
        entityBuilder.property("createTime", 6).id(4, 7586139915034674528L);
        entityBuilder.property("passTimes", 5).id(5, 1511501695460771917L);
        entityBuilder.property("curDayChallengeTimes", 5).id(6, 2590676774550503747L);
        entityBuilder.property("lastChallengeTime", 6).id(7, 3310798843339658096L);
        entityBuilder.property("lastPassTime", 6).id(8, 5304651780942364526L);
        entityBuilder.property("lastPassUsedTime", 6).id(9, 1746106283296468406L);
        entityBuilder.property("lastRewardTime", 6).id(10, 4011060561666019720L);
        entityBuilder.property("lastShowLevelUpAnimTime", 6).id(13, 6237129449914419350L);
        entityBuilder.entityDone();
    }

    /**
     * Registers NotifySettingEntity as entity 26 with three properties on ids 1 to 3; isOpen uses
     * code 1.
     */
    public static void addNotifySettingEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NotifySettingEntity");
        entityBuilder.id(26, 4360119258937362916L).lastPropertyId(3, 6609061631961363089L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3343202045265263825L)
                .flags(1);
        entityBuilder.property("notifyType", 9).id(2, 5980405325657554166L);
        entityBuilder.property("isOpen", 1).id(3, 6609061631961363089L);
        entityBuilder.entityDone();
    }

    /**
     * Registers PiggyBankRecord as entity 34 with seven properties that fill ids 1 to 7.
     * guestStoneCount (7) is declared third, so it, not the last call, supplies the lastPropertyId
     * pair.
     */
    public static void addPiggyBankRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PiggyBankRecord");
        entityBuilder.id(34, 8320843491872558150L).lastPropertyId(7, 1849625507505760627L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6582942545625801155L)
                .flags(1);
        entityBuilder.property("userId", 9).id(2, 6338359848760092118L);
        entityBuilder.property("stoneCount", 5).id(3, 2882362809746477045L);
        entityBuilder.property("guestStoneCount", 5).id(7, 1849625507505760627L);
        entityBuilder.property("syncTimestamp", 6).id(4, 1263135175079586459L);
        entityBuilder.property("recordUpdateTime", 6).id(5, 4611633497363261379L);
        entityBuilder.property("isSync", 1).id(6, 3856746396578047753L);
        entityBuilder.entityDone();
    }

    /**
     * Registers PrivilegeRecord as entity 27 with eight properties on ids 1 and 7 to 13; ids 2 to
     * 6 belong to none. lastPropertyId is 16 with a uid that no property listed here carries, so
     * ids 14 to 16 are also held by none. It is the only entity whose lastPropertyId points past
     * every declared property, and following the file's pattern a new property would take 17.
     */
    public static void addPrivilegeRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PrivilegeRecord");
        entityBuilder.id(27, 3507665285856881597L).lastPropertyId(16, 2404617107535608488L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8918182596355949649L)
                .flags(1);
        entityBuilder.property("dataId", 9).id(9, 4389303937618956135L);
        entityBuilder.property("userUid", 9).id(10, 3767071889123287434L);
        entityBuilder.property("actionCode", 9).id(11, 1389063625917081415L);
        entityBuilder.property("receiveTimestamp", 6).id(12, 4046826054786042180L);
        entityBuilder.property("expiredTimestamp", 6).id(13, 386143454438806072L);
        entityBuilder.property("syncTimestamp", 6).id(8, 7930694005500913537L);
        entityBuilder.property("isSync", 1).id(7, 2986131531363156561L);
        entityBuilder.entityDone();
    }
}
