/*
 * Converts between flat tag-delimited text messages and the call, conference and session model
 * objects. Each parser pulls values out with findStringElement, which returns the text between the
 * first matching start tag and the next end tag. It converts numbers either leniently with
 * stringToInt (missing or bad text falls back to a default) or strictly with Integer/Float
 * parsing, which throws on missing or bad text. The result is a fresh model object filled through
 * its setters. Repeated records use tags with a numeric index suffix; their count comes from a
 * count tag, from countOccurrences, or from a fixed bound. In the other direction, request strings
 * wrapped in a tupCall element are built from fixed templates or by reflecting over an object's
 * declared fields in process, and no state is kept between calls.
 */
package mimenia;

import app.call.CallType;
import app.call.ConfAttendeeState;
import app.call.ConfRole;
import app.call.ConfTopology;
import call.ConfUser;
import app.call.DecodeSuccessType;
import app.call.DesktopShareMode;
import app.call.EuaType;
import app.call.HardOrOtherKind;
import app.call.IpVersion;
import app.call.Logger;
import app.call.MediaSendMode;
import app.call.MediaTransport;
import app.call.PasswordEncoder;
import app.call.TupBoolean;

import session.CallCfgAccess;
import session.CallCfgAccount;
import session.CallCfgAuth;
import session.CallCfgConfTemplate;
import session.CallCfgDetail;
import session.CallCfgIntPair;
import session.CallCfgListBase;
import session.CallCfgMixed;
import session.CallCfgNameOnly;
import session.CallCfgPair;
import session.CallCfgProxy;
import session.CallCfgQuality;
import session.CallCfgRecord;
import session.CallCfgRef;
import session.CallCfgRegistration;
import session.CallCfgSingleInt;
import session.CallCfgStringBase;
import session.CallCfgTriple;
import session.CallCfgUser;
import session.CallInfo;
import session.ConfAttendee;
import session.ConfChairmanNum;
import session.ConfList;
import session.ConfMuteState;
import session.ConfOneKeyConnect;
import session.ConfSubject;
import session.ConfTransferResult;
import session.DataConfParam;
import session.DecodeSuccessInfo;
import session.HdAccelerateRate;
import session.KickOutInfo;
import session.NetAddress;
import session.OnlineContact;
import session.OnlineStateInfo;
import session.StreamCodecInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Has only static members and no instance state, so every method's result depends only on its
 * arguments and the constants declared below.
 */
public final class TupParser {
    /**
     * Each STA constant is a literal start marker and the matching END constant its close marker,
     * passed as a pair to findStringElement; nothing checks that the two passed together actually
     * belong together.
     */
    public static final String AUDIO_END_FILE_END = "</handle>";
    public static final String AUDIO_END_FILE_STA = "<handle>";
    /**
     * Sentinel -1 with two roles: it is the fallback integer when a tag is absent or not numeric
     * in the lenient parsers, and as the index argument to process it means no numeric suffix on
     * tag names; checkInt accepts it.
     */
    public static final int BUTT = -1;
    /**
     * CALLID_STA and CALLID_END are the bare callId tags that getDecodeSuccessInfo reads with a
     * strict parse.
     */
    public static final String CALLID_END = "</callId>";
    public static final String CALLID_STA = "<callId>";
    /**
     * CALL_INFO_DATA constants pair by number: an odd number opens and the next even number
     * closes, e.g. DATA1 and DATA2 enclose the sipaccountId value. Declarations are sorted by
     * name, so the pairs are interleaved (DATA1, DATA10, DATA100, DATA11); match them by number,
     * not position. DATA1 to DATA46 and DATA99/DATA100 include a callStateInfo/ path inside the
     * brackets, so they only match tags written with that path.
     */
    public static final String CALL_INFO_DATA1 = "<callStateInfo/sipaccountId>";
    public static final String CALL_INFO_DATA10 = "</callStateInfo/telNum>";
    public static final String CALL_INFO_DATA100 = "</callStateInfo/b180WithPEM>";
    public static final String CALL_INFO_DATA11 = "<callStateInfo/remoteURI>";
    public static final String CALL_INFO_DATA12 = "</callStateInfo/remoteURI>";
    public static final String CALL_INFO_DATA13 = "<callStateInfo/displayName>";
    public static final String CALL_INFO_DATA14 = "</callStateInfo/displayName>";
    public static final String CALL_INFO_DATA15 = "<callStateInfo/reasonCode>";
    public static final String CALL_INFO_DATA16 = "</callStateInfo/reasonCode>";
    public static final String CALL_INFO_DATA17 = "<callStateInfo/isIn>";
    public static final String CALL_INFO_DATA18 = "</callStateInfo/isIn>";
    public static final String CALL_INFO_DATA19 = "<callStateInfo/isPassiveEnd>";
    public static final String CALL_INFO_DATA2 = "</callStateInfo/sipaccountId>";
    public static final String CALL_INFO_DATA20 = "</callStateInfo/isPassiveEnd>";
    public static final String CALL_INFO_DATA21 = "<callStateInfo/alertType>";
    public static final String CALL_INFO_DATA22 = "</callStateInfo/alertType>";
    public static final String CALL_INFO_DATA23 = "<callStateInfo/isAccept>";
    public static final String CALL_INFO_DATA24 = "</callStateInfo/isAccept>";
    public static final String CALL_INFO_DATA25 = "<callStateInfo/isTimeout>";
    public static final String CALL_INFO_DATA26 = "</callStateInfo/isTimeout>";
    public static final String CALL_INFO_DATA27 = "<callStateInfo/isInLocalConf>";
    public static final String CALL_INFO_DATA28 = "</callStateInfo/isInLocalConf>";
    public static final String CALL_INFO_DATA29 = "<callStateInfo/isInBridgeConf>";
    public static final String CALL_INFO_DATA3 = "<callStateInfo/callId>";
    public static final String CALL_INFO_DATA30 = "</callStateInfo/isInBridgeConf>";
    public static final String CALL_INFO_DATA31 = "<callStateInfo/completedElsewhere>";
    public static final String CALL_INFO_DATA32 = "</callStateInfo/completedElsewhere>";
    public static final String CALL_INFO_DATA33 = "<callStateInfo/isAutoAnswer>";
    public static final String CALL_INFO_DATA34 = "</callStateInfo/isAutoAnswer>";
    public static final String CALL_INFO_DATA35 = "<callStateInfo/autoAnswerTime>";
    public static final String CALL_INFO_DATA36 = "</callStateInfo/autoAnswerTime>";
    public static final String CALL_INFO_DATA37 = "<callStateInfo/cause>";
    public static final String CALL_INFO_DATA38 = "</callStateInfo/cause>";
    public static final String CALL_INFO_DATA39 = "<callStateInfo/presetMsg>";
    public static final String CALL_INFO_DATA4 = "</callStateInfo/callId>";
    public static final String CALL_INFO_DATA40 = "</callStateInfo/presetMsg>";
    public static final String CALL_INFO_DATA41 = "<callStateInfo/isPaging>";
    public static final String CALL_INFO_DATA42 = "</callStateInfo/isPaging>";
    public static final String CALL_INFO_DATA43 = "<callStateInfo/haveSDP>";
    public static final String CALL_INFO_DATA44 = "</callStateInfo/haveSDP>";
    public static final String CALL_INFO_DATA45 = "<callStateInfo/isPAIHeader>";
    public static final String CALL_INFO_DATA46 = "</callStateInfo/isPAIHeader>";
    /**
     * From DATA47 to DATA98 the tags carry no callStateInfo/ path, so each matches the first bare
     * tag of that name anywhere in the message.
     */
    public static final String CALL_INFO_DATA47 = "<uriType>";
    public static final String CALL_INFO_DATA48 = "</uriType>";
    public static final String CALL_INFO_DATA49 = "<isFwdCallForbidden>";
    public static final String CALL_INFO_DATA5 = "<callStateInfo/callType>";
    public static final String CALL_INFO_DATA50 = "</isFwdCallForbidden>";
    public static final String CALL_INFO_DATA51 = "<isFwdCall>";
    public static final String CALL_INFO_DATA52 = "</isFwdCall>";
    public static final String CALL_INFO_DATA53 = "<fwdFromNum>";
    public static final String CALL_INFO_DATA54 = "</fwdFromNum>";
    public static final String CALL_INFO_DATA55 = "<fwdFromName>";
    public static final String CALL_INFO_DATA56 = "</fwdFromName>";
    public static final String CALL_INFO_DATA57 = "<telNumTel>";
    public static final String CALL_INFO_DATA58 = "</telNumTel>";
    public static final String CALL_INFO_DATA59 = "<disPlayNameTel>";
    public static final String CALL_INFO_DATA6 = "</callStateInfo/callType>";
    public static final String CALL_INFO_DATA60 = "</disPlayNameTel>";
    public static final String CALL_INFO_DATA61 = "<isShareLine>";
    public static final String CALL_INFO_DATA62 = "</isShareLine>";
    public static final String CALL_INFO_DATA63 = "<scaLineId>";
    public static final String CALL_INFO_DATA64 = "</scaLineId>";
    public static final String CALL_INFO_DATA65 = "<bossLineId>";
    public static final String CALL_INFO_DATA66 = "</bossLineId>";
    public static final String CALL_INFO_DATA67 = "<isReplace>";
    public static final String CALL_INFO_DATA68 = "</isReplace>";
    public static final String CALL_INFO_DATA69 = "<replaceId>";
    public static final String CALL_INFO_DATA7 = "<callStateInfo/callState>";
    public static final String CALL_INFO_DATA70 = "</replaceId>";
    public static final String CALL_INFO_DATA71 = "<bossNum>";
    public static final String CALL_INFO_DATA72 = "</bossNum>";
    public static final String CALL_INFO_DATA73 = "<rmtCtrl>";
    public static final String CALL_INFO_DATA74 = "</rmtCtrl>";
    public static final String CALL_INFO_DATA75 = "<switchId>";
    public static final String CALL_INFO_DATA76 = "</switchId>";
    public static final String CALL_INFO_DATA77 = "<isFocus>";
    public static final String CALL_INFO_DATA78 = "</isFocus>";
    public static final String CALL_INFO_DATA79 = "<serverConfType>";
    public static final String CALL_INFO_DATA8 = "</callStateInfo/callState>";
    public static final String CALL_INFO_DATA80 = "</serverConfType>";
    public static final String CALL_INFO_DATA81 = "<serverConfID>";
    public static final String CALL_INFO_DATA82 = "</serverConfID>";
    public static final String CALL_INFO_DATA83 = "<orientType>";
    public static final String CALL_INFO_DATA84 = "</orientType>";
    public static final String CALL_INFO_DATA85 = "<localAddr>";
    public static final String CALL_INFO_DATA86 = "</localAddr>";
    public static final String CALL_INFO_DATA87 = "<remoteAddr>";
    public static final String CALL_INFO_DATA88 = "</remoteAddr>";
    public static final String CALL_INFO_DATA89 = "<enAudioSendMode>";
    public static final String CALL_INFO_DATA9 = "<callStateInfo/telNum>";
    public static final String CALL_INFO_DATA90 = "</enAudioSendMode>";
    public static final String CALL_INFO_DATA91 = "<enVideoSendMode>";
    public static final String CALL_INFO_DATA92 = "</enVideoSendMode>";
    public static final String CALL_INFO_DATA93 = "<enDataSendMode>";
    public static final String CALL_INFO_DATA94 = "</enDataSendMode>";
    public static final String CALL_INFO_DATA95 = "<confMediaType>";
    public static final String CALL_INFO_DATA96 = "</confMediaType>";
    public static final String CALL_INFO_DATA97 = "<enConfTopology>";
    public static final String CALL_INFO_DATA98 = "</enConfTopology>";
    public static final String CALL_INFO_DATA99 = "<callStateInfo/b180WithPEM>";
    /**
     * Several constants share one literal: DIALOG_INFO_MEDIA_TYPE, REFRESH_VIEW_MEDIATYPE and
     * SESSION_CODEC_MEDIATYPE are all mediaType tags; SERVICE_CALL_TYPE and VIDEO_OPERATION_TYPE
     * are both type; VIDEO_ORIENTTYPE equals CALL_INFO_DATA83. Lookup takes the first match, so a
     * message holding two such tags always yields the first one's text.
     */
    public static final String DIALOG_INFO_BODY_END = "</infoBody>";
    public static final String DIALOG_INFO_BODY_STA = "<infoBody>";
    public static final String DIALOG_INFO_MEDIA_TYPE_END = "</mediaType>";
    public static final String DIALOG_INFO_MEDIA_TYPE_STA = "<mediaType>";
    public static final String DIALOG_INFO_SUB_MEDIA_TYPE_END = "</subMediaType>";
    public static final String DIALOG_INFO_SUB_MEDIA_TYPE_STA = "<subMediaType>";
    /**
     * Constants without a closing bracket are prefixes: callers append a record index and then '>'
     * to form tags such as historyNum0. The bare prefix is also searched on its own, giving text
     * that starts with the first record's index, which the list parsers use as a presence gate.
     */
    public static final String IMS_FORWARD_RESULT_HISTORYNUM_END = "</historyNum";
    public static final String IMS_FORWARD_RESULT_HISTORYNUM_STA = "<historyNum";
    /**
     * The camera-orient, index and strName prefixes are completed with a device index in
     * parserTupmediaDevices; the index prefix serves only as the gate there.
     */
    public static final String MEDIA_GET_DEVICES_CAMERAORIENT_END = "</cameraOrient";
    public static final String MEDIA_GET_DEVICES_CAMERAORIENT_STA = "<cameraOrient";
    public static final String MEDIA_GET_DEVICES_INDEX_END = "</index";
    public static final String MEDIA_GET_DEVICES_INDEX_STA = "<index";
    public static final String MEDIA_GET_DEVICES_STRNAME_END = "</strName";
    public static final String MEDIA_GET_DEVICES_STRNAME_STA = "<strName";
    public static final String MOBILE_ROUTE_CHANGE_ROUTE_END = "</route>";
    public static final String MOBILE_ROUTE_CHANGE_ROUTE_STA = "<route>";
    public static final String MODIFY_VIDEO_ISVIDEO_END = "</isVideo>";
    public static final String MODIFY_VIDEO_ISVIDEO_STA = "<isVideo>";
    public static final String MODIFY_VIDEO_RESULT_END = "</videoResult>";
    public static final String MODIFY_VIDEO_RESULT_STA = "<videoResult>";
    /**
     * The conference constants with a closing bracket name single values; USER_ENTITY and
     * USER_STATE end without one because paserConferenceInfo appends a user index and '>' to them.
     */
    public static final String MSG_CONFERENCE_CURCOUNT_END = "</conf_user_count>";
    public static final String MSG_CONFERENCE_CURCOUNT_STA = "<conf_user_count>";
    public static final String MSG_CONFERENCE_ENTITY_END = "</conf_entity>";
    public static final String MSG_CONFERENCE_ENTITY_STA = "<conf_entity>";
    public static final String MSG_CONFERENCE_ID_END = "</confId>";
    public static final String MSG_CONFERENCE_ID_STA = "<confId>";
    public static final String MSG_CONFERENCE_MAXCOUNT_END = "</conf_maxuser_count>";
    public static final String MSG_CONFERENCE_MAXCOUNT_STA = "<conf_maxuser_count>";
    public static final String MSG_CONFERENCE_STATE_END = "</conf_state>";
    public static final String MSG_CONFERENCE_STATE_STA = "<conf_state>";
    public static final String MSG_CONFERENCE_SUBJECT_END = "</conf_subject>";
    public static final String MSG_CONFERENCE_SUBJECT_STA = "<conf_subject>";
    public static final String MSG_CONFERENCE_USER_ENTITY_END = "</user_entity";
    public static final String MSG_CONFERENCE_USER_ENTITY_STA = "<user_entity";
    public static final String MSG_CONFERENCE_USER_STATE_END = "</user_state";
    public static final String MSG_CONFERENCE_USER_STATE_STA = "<user_state";
    /**
     * The service-right prefixes are completed with an entry index and '>' in
     * paserServiceRightCfg, giving tags such as Right0 and Register0.
     */
    public static final String MSG_SERVICERIGHT_CONFIG_ACTIVEACCESSCODE_END = "</ActiveAccessCode";
    public static final String MSG_SERVICERIGHT_CONFIG_ACTIVEACCESSCODE_STA = "<ActiveAccessCode";
    public static final String MSG_SERVICERIGHT_CONFIG_DEACTIVEACCESSCODE_END = "</DeactiveAccessCode";
    public static final String MSG_SERVICERIGHT_CONFIG_DEACTIVEACCESSCODE_STA = "<DeactiveAccessCode";
    public static final String MSG_SERVICERIGHT_CONFIG_REGISTER_END = "</Register";
    public static final String MSG_SERVICERIGHT_CONFIG_REGISTER_STA = "<Register";
    public static final String MSG_SERVICERIGHT_CONFIG_RIGHT_END = "</Right";
    public static final String MSG_SERVICERIGHT_CONFIG_RIGHT_STA = "<Right";
    /**
     * The message-wait prefixes are completed with an index and '>' in parserMsgWaitInfo; the
     * msgType prefix also drives the entry count and the presence gate there.
     */
    public static final String MSG_WAIT_INFOS_MSGTYPE_END = "</msgType";
    public static final String MSG_WAIT_INFOS_MSGTYPE_STA = "<msgType";
    public static final String MSG_WAIT_INFOS_NEWEMGMSGNUM_END = "</newEmgMsgNum";
    public static final String MSG_WAIT_INFOS_NEWEMGMSGNUM_STA = "<newEmgMsgNum";
    public static final String MSG_WAIT_INFOS_NEWMSGNUM_END = "</newMsgNum";
    public static final String MSG_WAIT_INFOS_NEWMSGNUM_STA = "<newMsgNum";
    public static final String MSG_WAIT_INFOS_OLDEMGMSGNUM_END = "</oldEmgMsgNum";
    public static final String MSG_WAIT_INFOS_OLDEMGMSGNUM_STA = "<oldEmgMsgNum";
    public static final String MSG_WAIT_INFOS_OLDMSGNUM_END = "</oldMsgNum";
    public static final String MSG_WAIT_INFOS_OLDMSGNUM_STA = "<oldMsgNum";
    public static final String MSG_WAIT_INFOS_SUBSCRIBER_END = "</subscriber";
    public static final String MSG_WAIT_INFOS_SUBSCRIBER_STA = "<subscriber";
    public static final String NETQUALITY_CHANGE_NETERROR_END = "</netError>";
    public static final String NETQUALITY_CHANGE_NETERROR_STA = "<netError>";
    public static final String NETQUALITY_CHANGE_NETLEVEL_END = "</netLevel>";
    public static final String NETQUALITY_CHANGE_NETLEVEL_STA = "<netLevel>";
    public static final String REFRESH_VIEW_EVENT_END = "</event>";
    public static final String REFRESH_VIEW_EVENT_STA = "<event>";
    public static final String REFRESH_VIEW_MEDIATYPE_END = "</mediaType>";
    public static final String REFRESH_VIEW_MEDIATYPE_STA = "<mediaType>";
    public static final String SERVICE_CALL_TYPE_END = "</type>";
    public static final String SERVICE_CALL_TYPE_STA = "<type>";
    public static final String SESSION_CODEC_CODECNAME_END = "</codecName>";
    public static final String SESSION_CODEC_CODECNAME_STA = "<codecName>";
    public static final String SESSION_CODEC_CODECTYPE_END = "</codecType>";
    public static final String SESSION_CODEC_CODECTYPE_STA = "<codecType>";
    public static final String SESSION_CODEC_MEDIATYPE_END = "</mediaType>";
    public static final String SESSION_CODEC_MEDIATYPE_STA = "<mediaType>";
    public static final String STARTCALL_RESULT_END = "</startResult>";
    public static final String STARTCALL_RESULT_STA = "<startResult>";
    /**
     * The statistic groups use distinct tag names for related figures, e.g. delay in the
     * network-info group and delayval in the QoS group, so a reader must pick the constant of the
     * group that matches the message.
     */
    public static final String STATISTIC_MOS_MOS_END = "</mos>";
    public static final String STATISTIC_MOS_MOS_STA = "<mos>";
    public static final String STATISTIC_NETINFO_DELAY_END = "</delay>";
    public static final String STATISTIC_NETINFO_DELAY_STA = "<delay>";
    public static final String STATISTIC_NETINFO_JITTER_END = "</jitter>";
    public static final String STATISTIC_NETINFO_JITTER_STA = "<jitter>";
    public static final String STATISTIC_NETINFO_LOST_END = "</lost>";
    public static final String STATISTIC_NETINFO_LOST_STA = "<lost>";
    public static final String STATISTIC_NETINFO_SEND_DELAY_END = "</senddelay>";
    public static final String STATISTIC_NETINFO_SEND_DELAY_STA = "<senddelay>";
    public static final String STATISTIC_NETINFO_SEND_JITTER_END = "</sendjitter>";
    public static final String STATISTIC_NETINFO_SEND_JITTER_STA = "<sendjitter>";
    public static final String STATISTIC_NETINFO_SEND_LOST_END = "</sendlost>";
    public static final String STATISTIC_NETINFO_SEND_LOST_STA = "<sendlost>";
    public static final String STATISTIC_QOSINFO_5S_MAX_CONTINUE_LOSS_END = "</5sMaxcontinueLoss>";
    public static final String STATISTIC_QOSINFO_5S_MAX_CONTINUE_LOSS_STA = "<5sMaxcontinueLoss>";
    public static final String STATISTIC_QOSINFO_ABNORMITYTIME_END = "</abnormityTime>";
    public static final String STATISTIC_QOSINFO_ABNORMITYTIME_STA = "<abnormityTime>";
    public static final String STATISTIC_QOSINFO_ACTIVIE_TIME_END = "</uiActiveTime>";
    public static final String STATISTIC_QOSINFO_ACTIVIE_TIME_STA = "<uiActiveTime>";
    public static final String STATISTIC_QOSINFO_AUDIOCODEC_END = "</AudioCodec>";
    public static final String STATISTIC_QOSINFO_AUDIOCODEC_STA = "<AudioCodec>";
    public static final String STATISTIC_QOSINFO_AVG_BYTES_RECV_PER_PKT_END = "</uiAvgBytesRecvPerPkt>";
    public static final String STATISTIC_QOSINFO_AVG_BYTES_RECV_PER_PKT_STA = "<uiAvgBytesRecvPerPkt>";
    public static final String STATISTIC_QOSINFO_AVG_BYTES_SEND_PER_PKT_END = "</uiAvgBytesSendPerPkt>";
    public static final String STATISTIC_QOSINFO_AVG_BYTES_SEND_PER_PKT_STA = "<uiAvgBytesSendPerPkt>";
    public static final String STATISTIC_QOSINFO_BYTES_RECV_END = "</ulBytesRecv>";
    public static final String STATISTIC_QOSINFO_BYTES_RECV_STA = "<ulBytesRecv>";
    public static final String STATISTIC_QOSINFO_BYTES_SEND_END = "</ulBytesSend>";
    public static final String STATISTIC_QOSINFO_BYTES_SEND_STA = "<ulBytesSend>";
    public static final String STATISTIC_QOSINFO_CALLEND_NOTIFY_END = "</bCallEndNotify>";
    public static final String STATISTIC_QOSINFO_CALLEND_NOTIFY_STA = "<bCallEndNotify>";
    public static final String STATISTIC_QOSINFO_CONF_INDEX_END = "</acConfIndex>";
    public static final String STATISTIC_QOSINFO_CONF_INDEX_STA = "<acConfIndex>";
    public static final String STATISTIC_QOSINFO_DELAY_END = "</delayval>";
    public static final String STATISTIC_QOSINFO_DELAY_STA = "<delayval>";
    public static final String STATISTIC_QOSINFO_HMEVERSION_END = "</HMEVersion>";
    public static final String STATISTIC_QOSINFO_HMEVERSION_STA = "<HMEVersion>";
    public static final String STATISTIC_QOSINFO_JITTER_END = "</jitterval>";
    public static final String STATISTIC_QOSINFO_JITTER_STA = "<jitterval>";
    public static final String STATISTIC_QOSINFO_LOCALIP_END = "</LocalIP>";
    public static final String STATISTIC_QOSINFO_LOCALIP_STA = "<LocalIP>";
    public static final String STATISTIC_QOSINFO_LOST_END = "</lostval>";
    public static final String STATISTIC_QOSINFO_LOST_STA = "<lostval>";
    public static final String STATISTIC_QOSINFO_MAX_CONTINUE_LOSS_END = "</MaxcontinueLoss>";
    public static final String STATISTIC_QOSINFO_MAX_CONTINUE_LOSS_STA = "<MaxcontinueLoss>";
    public static final String STATISTIC_QOSINFO_MOS_END = "</mosval>";
    public static final String STATISTIC_QOSINFO_MOS_STA = "<mosval>";
    public static final String STATISTIC_QOSINFO_NET_LOST_VALUE_END = "</ulNetLostValue>";
    public static final String STATISTIC_QOSINFO_NET_LOST_VALUE_STA = "<ulNetLostValue>";
    public static final String STATISTIC_QOSINFO_NOISE_LEVEL_END = "</ulNoiseLevel>";
    public static final String STATISTIC_QOSINFO_NOISE_LEVEL_STA = "<ulNoiseLevel>";
    public static final String STATISTIC_QOSINFO_REMOTEIP_END = "</RemoteIP>";
    public static final String STATISTIC_QOSINFO_REMOTEIP_STA = "<RemoteIP>";
    public static final String STATISTIC_QOSINFO_RTP_LOST_VALUE_END = "</ulRtpLossValue>";
    public static final String STATISTIC_QOSINFO_RTP_LOST_VALUE_STA = "<ulRtpLossValue>";
    public static final String STATISTIC_QOSINFO_SEND_JITTER_VALUE_END = "</ulSendJitterValue>";
    public static final String STATISTIC_QOSINFO_SEND_JITTER_VALUE_STA = "<ulSendJitterValue>";
    public static final String STATISTIC_QOSINFO_SEND_LOST_VALUE_END = "</ulSendLostValue>";
    public static final String STATISTIC_QOSINFO_SEND_LOST_VALUE_STA = "<ulSendLostValue>";
    public static final String STATISTIC_QOSINFO_SEND_MOS_VALUE_END = "</fSendMosValue>";
    public static final String STATISTIC_QOSINFO_SEND_MOS_VALUE_STA = "<fSendMosValue>";
    public static final String STATISTIC_QOSINFO_SEND_NOISE_LEVEL_END = "</ulSendNoiseLevel>";
    public static final String STATISTIC_QOSINFO_SEND_NOISE_LEVEL_STA = "<ulSendNoiseLevel>";
    public static final String STATISTIC_QOSINFO_SEND_SPEECH_LEVEL_END = "</ulSendSpeechLevel>";
    public static final String STATISTIC_QOSINFO_SEND_SPEECH_LEVEL_STA = "<ulSendSpeechLevel>";
    public static final String STATISTIC_QOSINFO_SPEECH_LEVEL_END = "</ulSpeechLevel>";
    public static final String STATISTIC_QOSINFO_SPEECH_LEVEL_STA = "<ulSpeechLevel>";
    public static final String STATISTIC_QOSINFO_TC_ERROR_NUM_END = "</uiTcErrorNum>";
    public static final String STATISTIC_QOSINFO_TC_ERROR_NUM_STA = "<uiTcErrorNum>";
    /**
     * The frame-size, video-operation and orient constants have closing brackets and name single
     * values, read by first match like the other bracketed tags.
     */
    public static final String VIDEO_FRAMESIZE_CHANGE_HEIGHT_END = "</height>";
    public static final String VIDEO_FRAMESIZE_CHANGE_HEIGHT_STA = "<height>";
    public static final String VIDEO_FRAMESIZE_CHANGE_WIDTH_END = "</width>";
    public static final String VIDEO_FRAMESIZE_CHANGE_WIDTH_STA = "<width>";
    public static final String VIDEO_OPERATION_OPERATION_END = "</operation>";
    public static final String VIDEO_OPERATION_OPERATION_STA = "<operation>";
    public static final String VIDEO_OPERATION_RENDERHANLE_END = "</renderHanle>";
    public static final String VIDEO_OPERATION_RENDERHANLE_STA = "<renderHanle>";
    public static final String VIDEO_OPERATION_TYPE_END = "</type>";
    public static final String VIDEO_OPERATION_TYPE_STA = "<type>";
    public static final String VIDEO_ORIENTTYPE_END = "</orientType>";
    public static final String VIDEO_ORIENTTYPE_STA = "<orientType>";

    /**
     * Accepts any value from -1 upward, so BUTT passes and only smaller negatives fail; e.g.
     * checkInt(-1, "x") is true and checkInt(-2, "x") is false. A failure is logged under the
     * MimeNia tag with the given parameter name and reported as false, never thrown.
     */
    public static boolean checkInt(int value, String paramName) {
        if (value < -1) {
            Logger.debug("MimeNia", paramName + " param is wrong");
            return false;
        }
        return true;
    }

    /**
     * Only the exact empty string fails; null passes because "".equals(null) is false, and
     * whitespace-only text passes as well. Failures are logged under MimeNia and returned as
     * false.
     */
    public static boolean checkString(String value, String paramName) {
        if ("".equals(value)) {
            Logger.debug("MimeNia", paramName + " param is wrong");
            return false;
        }
        return true;
    }

    // Returns the text between the first start tag and the following end tag, or the default value.
    public static String findStringElement(String xml, String elementStart, String end, String s) {
        // A null message falls through to the default, so every parser given null gets empty
        // strings, lenient defaults for lenient numbers and a NumberFormatException wherever the
        // strict parse meets the empty default.
        if (xml != null) {
            if (xml.equals("")) {
                return s;
            }
            // Only the first occurrence of the start marker is used; later elements with the same
            // name are never reached through this method, and nesting of a same-named element is
            // not understood.
            int start = xml.indexOf(elementStart);
            // The end marker is searched from the start marker's position, so an end marker placed
            // before the start is ignored. When the start is absent, start is -1, which indexOf
            // treats as 0; the check below then returns the default.
            int stop = xml.indexOf(end, start);
            if (start == -1 || stop == -1) {
                return s;
            }
            // Example: for "<a><callId>7</callId></a>" the start is at 3, the text begins at
            // 3+8=11 and the end is at 12, giving "7". An empty element such as
            // "<callId></callId>" gives stop equal to start plus the marker length, which is still
            // greater than start, so it yields "" rather than the default.
            if (stop > start) {
                return xml.substring(start + elementStart.length(), stop);
            }
            return s;
        }
        return s;
    }

    /**
     * Builds a DecodeSuccessInfo from the callId and a media-type number, mapping the number to a
     * DecodeSuccessType through the switch below.
     */
    public static DecodeSuccessInfo getDecodeSuccessInfo(String xml) {
        DecodeSuccessInfo decodeSuccessInfo = new DecodeSuccessInfo();
        DecodeSuccessType decodeSuccessType = DecodeSuccessType.NotSet;
        // The strict Integer.parseInt is used, so a message without a callId tag or with
        // non-numeric text throws NumberFormatException instead of defaulting.
        int callId = Integer.parseInt(findStringElement(xml, CALLID_STA, CALLID_END, ""));
        decodeSuccessInfo.setCallId(callId);
        // The media type is also parsed strictly, so its tag must be present before the switch is
        // reached.
        int mediaType = Integer.parseInt(findStringElement(xml, "<enMeidaType>", "</enMeidaType>", ""));
        // Only 2 and 3 map to a type (video and data respectively); any other number is logged at
        // verbose level and the result keeps NotSet, so callers must be ready for NotSet.
        switch (mediaType) {
            case 2:
                decodeSuccessType = DecodeSuccessType.CALL_E_DECODE_SUCCESS_VIDEO;
                break;
            case 3:
                decodeSuccessType = DecodeSuccessType.CALL_E_DECODE_SUCCESS_DATA;
                break;
            default:
                Logger.verbose("MimeNia", "error mediaType!");
                break;
        }
        decodeSuccessInfo.setDecodeSuccessType(decodeSuccessType);
        return decodeSuccessInfo;
    }

    /**
     * Counts non-overlapping matches by restarting each search just past the previous match. For
     * example, "<x" in "<x0>a</x0><x1>b</x1>" is found at 0 and at 10, giving 2. Closing tags such
     * as "</x0>" are not counted because the slash follows the bracket.
     */
    private static int countOccurrences(String xml, String tag) {
        int count = 0;
        int index = xml.indexOf(tag);
        while (index != -1) {
            count++;
            index = xml.indexOf(tag, index + tag.length());
        }
        return count;
    }

    /**
     * Keeps the text after the last dot, so "session.CallInfo" becomes "CallInfo"; a name without
     * a dot, such as a field name, is returned unchanged, and nested class names keep their $
     * part.
     */
    private static String getName(String fullName) {
        int index = fullName.lastIndexOf(".");
        if (index != -1) {
            return fullName.substring(index + 1);
        }
        return fullName;
    }

    /**
     * Fills a fixed template with the two ints in decimal, separated by CRLF. For example, (10000,
     * 20000) gives <minPort>10000</minPort>, CRLF, <maxPort>20000</maxPort>, CRLF inside
     * rtpPortRange inside tupCall. The values are written as given, without comparing them.
     */
    public static String getPortRangeData(int minPort, int maxPort) {
        return "<tupCall><rtpPortRange><minPort>" + minPort + "</minPort>\r\n<maxPort>" + maxPort + "</maxPort>\r\n</rtpPortRange>\r\n</tupCall>";
    }

    /**
     * Writes the seven values in argument order as children of videoArs, from ars first to
     * arsCtrlDataShaping last, each followed by CRLF; any reordering of arguments changes which
     * tag carries which number.
     */
    public static String getVideoArsData(int ars, int arsCtrlFec, int maxFecProFac, int arsCtrlBitRate, int arsCtrlFrameRate, int arsCtrlFrameSize, int arsCtrlDataShaping) {
        return "<tupCall><videoArs><ars>" + ars + "</ars>\r\n<arsCtrlFec>" + arsCtrlFec + "</arsCtrlFec>\r\n<maxFecProFac>" + maxFecProFac + "</maxFecProFac>\r\n<arsCtrlBitRate>" + arsCtrlBitRate + "</arsCtrlBitRate>\r\n<arsCtrlFrameRate>" + arsCtrlFrameRate + "</arsCtrlFrameRate>\r\n<arsCtrlFrameSize>" + arsCtrlFrameSize + "</arsCtrlFrameSize>\r\n<arsCtrlDataShaping>" + arsCtrlDataShaping + "</arsCtrlDataShaping>\r\n</videoArs>\r\n</tupCall>";
    }

    /**
     * Same template pattern for videoDatarate: dataRate, minDatarate, maxDatarate and maxBw in
     * that order, CRLF-separated inside tupCall.
     */
    public static String getVideoDatarateData(int dataRate, int minDatarate, int maxDatarate, int maxBw) {
        return "<tupCall><videoDatarate><dataRate>" + dataRate + "</dataRate>\r\n<minDatarate>" + minDatarate + "</minDatarate>\r\n<maxDatarate>" + maxDatarate + "</maxDatarate>\r\n<maxBw>" + maxBw + "</maxBw>\r\n</videoDatarate>\r\n</tupCall>";
    }

    /**
     * Template for videoFrameRate with frameRate then minFrameRate; no relation between the two is
     * enforced.
     */
    public static String getVideoFramerateData(int frameRate, int minFrameRate) {
        return "<tupCall><videoFrameRate><frameRate>" + frameRate + "</frameRate>\r\n<minFrameRate>" + minFrameRate + "</minFrameRate>\r\n</videoFrameRate>\r\n</tupCall>";
    }

    /**
     * Template for videoFrameSize with frameSize, minFrameSize and decodeFrameSize in argument
     * order.
     */
    public static String getVideoFramesizeData(int frameSize, int minFrameSize, int decodeFrameSize) {
        return "<tupCall><videoFrameSize><frameSize>" + frameSize + "</frameSize>\r\n<minFrameSize>" + minFrameSize + "</minFrameSize>\r\n<decodeFrameSize>" + decodeFrameSize + "</decodeFrameSize>\r\n</videoFrameSize>\r\n</tupCall>";
    }

    /**
     * Template for videoLevel with level, maxMBPS, maxFS and maxBR in argument order,
     * CRLF-separated.
     */
    public static String getVideoLevelData(int level, int maxMBPS, int maxFS, int maxBR) {
        return "<tupCall><videoLevel><level>" + level + "</level>\r\n<maxMBPS>" + maxMBPS + "</maxMBPS>\r\n<maxFS>" + maxFS + "</maxFS>\r\n<maxBR>" + maxBR + "</maxBR>\r\n</videoLevel>\r\n</tupCall>";
    }

    /**
     * Fills a CallInfo from one call-state message, reading each field with a first-match lookup
     * and converting integers strictly, so the parse is all-or-nothing.
     */
    public static CallInfo parseCallInfo(String xml) {
        CallInfo callInfo = new CallInfo();
        // Every integer field goes through Integer.valueOf on the lookup result, so each of these
        // tags must be present and hold plain decimal text. An absent tag yields the empty
        // default, which Integer.valueOf rejects with NumberFormatException, ending the whole
        // parse with no partial result. String fields just default to empty text.
        callInfo.setSipAccountId(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA1, CALL_INFO_DATA2, "")).intValue());
        callInfo.setCallId(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA3, CALL_INFO_DATA4, "")).intValue());
        callInfo.setCallType(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA5, CALL_INFO_DATA6, "")).intValue());
        callInfo.setCallState(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA7, CALL_INFO_DATA8, "")).intValue());
        callInfo.setTelNum(findStringElement(xml, CALL_INFO_DATA9, CALL_INFO_DATA10, ""));
        callInfo.setRemoteUri(findStringElement(xml, CALL_INFO_DATA11, CALL_INFO_DATA12, ""));
        callInfo.setDisplayName(findStringElement(xml, CALL_INFO_DATA13, CALL_INFO_DATA14, ""));
        callInfo.setReasonCode(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA15, CALL_INFO_DATA16, "")).intValue());
        callInfo.setIsPassiveEnd(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA19, CALL_INFO_DATA20, "")).intValue());
        callInfo.setAlertType(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA21, CALL_INFO_DATA22, "")).intValue());
        callInfo.setIsAccept(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA23, CALL_INFO_DATA24, "")).intValue());
        callInfo.setIsTimeout(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA25, CALL_INFO_DATA26, "")).intValue());
        callInfo.setIsInLocalConf(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA27, CALL_INFO_DATA28, "")).intValue());
        callInfo.setIsInBridgeConf(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA29, CALL_INFO_DATA30, "")).intValue());
        callInfo.setCompletedElsewhere(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA31, CALL_INFO_DATA32, "")).intValue());
        callInfo.setIsAutoAnswer(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA33, CALL_INFO_DATA34, "")).intValue());
        callInfo.setAutoAnswerTime(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA35, CALL_INFO_DATA36, "")).intValue());
        callInfo.setCause(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA37, CALL_INFO_DATA38, "")).intValue());
        callInfo.setPresetMsg(findStringElement(xml, CALL_INFO_DATA39, CALL_INFO_DATA40, ""));
        callInfo.setIsPaging(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA41, CALL_INFO_DATA42, "")).intValue());
        callInfo.setHaveSdp(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA43, CALL_INFO_DATA44, "")));
        callInfo.setIsPaiHeader(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA45, CALL_INFO_DATA46, "")));
        // Tags from uriType onward have no callStateInfo/ path, so they match the first bare tag
        // of that name anywhere in the message, including one inside a nested element.
        callInfo.setUriType(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA47, CALL_INFO_DATA48, "")));
        callInfo.setIsFwdCallForbidden(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA49, CALL_INFO_DATA50, "")));
        callInfo.setIsFwdCall(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA51, CALL_INFO_DATA52, "")));
        callInfo.setFwdFromNum(findStringElement(xml, CALL_INFO_DATA53, CALL_INFO_DATA54, ""));
        callInfo.setFwdFromName(findStringElement(xml, CALL_INFO_DATA55, CALL_INFO_DATA56, ""));
        callInfo.setTelNumTel(findStringElement(xml, CALL_INFO_DATA57, CALL_INFO_DATA58, ""));
        callInfo.setDisplayNameTel(findStringElement(xml, CALL_INFO_DATA59, CALL_INFO_DATA60, ""));
        callInfo.setIsShareLine(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA61, CALL_INFO_DATA62, "")));
        callInfo.setScaLineId(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA63, CALL_INFO_DATA64, "")));
        callInfo.setBossLineId(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA65, CALL_INFO_DATA66, "")));
        callInfo.setIsReplace(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA67, CALL_INFO_DATA68, "")));
        callInfo.setReplaceId(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA69, CALL_INFO_DATA70, "")));
        callInfo.setBossNum(findStringElement(xml, CALL_INFO_DATA71, CALL_INFO_DATA72, ""));
        callInfo.setRmtCtrl(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA73, CALL_INFO_DATA74, "")));
        callInfo.setSwitchId(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA75, CALL_INFO_DATA76, "")));
        callInfo.setIsFocus(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA77, CALL_INFO_DATA78, "")));
        callInfo.setServerConfType(findStringElement(xml, CALL_INFO_DATA79, CALL_INFO_DATA80, ""));
        callInfo.setServerConfId(findStringElement(xml, CALL_INFO_DATA81, CALL_INFO_DATA82, ""));
        callInfo.setOrientType(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA83, CALL_INFO_DATA84, "")));
        callInfo.setLocalAddr(findStringElement(xml, CALL_INFO_DATA85, CALL_INFO_DATA86, ""));
        callInfo.setRemoteAddr(findStringElement(xml, CALL_INFO_DATA87, CALL_INFO_DATA88, ""));
        callInfo.setAudioSendMode(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA89, CALL_INFO_DATA90, "")));
        callInfo.setVideoSendMode(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA91, CALL_INFO_DATA92, "")));
        callInfo.setDataSendMode(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA93, CALL_INFO_DATA94, "")));
        callInfo.setConfMediaType(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA95, CALL_INFO_DATA96, "")));
        callInfo.setConfTopology(Integer.valueOf(findStringElement(xml, CALL_INFO_DATA97, CALL_INFO_DATA98, "")));
        // The last flag uses an inline literal instead of a constant, under the same
        // required-presence rule as the other integers.
        callInfo.setIsRmtLyncTerminal(Integer.valueOf(findStringElement(xml, "<isRmtLyncTerminal>", "</isRmtLyncTerminal>", "")));
        return callInfo;
    }

    /**
     * Reads one flat message holding audio, video and data stream sections and attaches one stream
     * object per section to a fresh CallInfo.
     */
    public static CallInfo parseChannelInfo(String xml) {
        CallInfo callInfo = new CallInfo();
        // The sections are told apart by a prefix inside each tag name (audioStreamInfo_,
        // videoStreamInfo_, dataStreamInfo_), not by nesting, so the same field name in two
        // sections cannot collide.
        CallCfgQuality streamInfo = new CallCfgQuality();
        CallCfgConfTemplate videoStreamInfo = new CallCfgConfTemplate();
        CallCfgConfTemplate dataStreamInfo = new CallCfgConfTemplate();
        // The flag values are read as required integers and mapped through TupBoolean.fromValue;
        // an absent tag throws NumberFormatException from the empty default.
        callInfo.setIsIn(TupBoolean.fromValue(Integer.valueOf(findStringElement(xml, "<bIsIn>", "</bIsIn>", "")).intValue()));
        callInfo.setIsEndCall(TupBoolean.fromValue(Integer.valueOf(findStringElement(xml, "<bIsEndCall>", "</bIsEndCall>", "")).intValue()));
        callInfo.setLocalIp(findStringElement(xml, "<aclocalIp>", "</aclocalIp>", ""));
        callInfo.setRemoteNum(findStringElement(xml, "<acRemoteNum>", "</acRemoteNum>", ""));
        callInfo.setLocalNum(findStringElement(xml, "<acLocalNum>", "</acLocalNum>", ""));
        callInfo.setCtValue(Integer.valueOf(findStringElement(xml, "<ctValue>", "</ctValue>", "")));
        // All numeric audio values are required. Fractions, jitter and delay are parsed as floats,
        // so "0.25" is accepted there, while the integer-only fields reject it.
        streamInfo.setIsCalling(TupBoolean.fromValue(Integer.valueOf(findStringElement(xml, "<audioStreamInfo_bIsCalling>", "</audioStreamInfo_bIsCalling>", "")).intValue()));
        streamInfo.setEncodeProtocol(findStringElement(xml, "<audioStreamInfo_encodeProtocol>", "</audioStreamInfo_encodeProtocol>", ""));
        streamInfo.setDecodeProtocol(findStringElement(xml, "<audioStreamInfo_decodeProtocol>", "</audioStreamInfo_decodeProtocol>", ""));
        streamInfo.setChannelId(Integer.valueOf(findStringElement(xml, "<audioStreamInfo_channelId>", "</audioStreamInfo_channelId>", "")).intValue());
        streamInfo.setSendBitRate(Integer.valueOf(findStringElement(xml, "<audioStreamInfo_sendBitRate>", "</audioStreamInfo_sendBitRate>", "")).intValue());
        streamInfo.setRecvBitRate(Integer.valueOf(findStringElement(xml, "<audioStreamInfo_recvBitRate>", "</audioStreamInfo_recvBitRate>", "")).intValue());
        streamInfo.setSendLossFraction(Float.valueOf(findStringElement(xml, "<audioStreamInfo_sendLossFraction>", "</audioStreamInfo_sendLossFraction>", "")).floatValue());
        streamInfo.setSendNetLossFraction(Float.valueOf(findStringElement(xml, "<audioStreamInfo_sendNetLossFraction>", "</audioStreamInfo_sendNetLossFraction>", "")).floatValue());
        streamInfo.setSendJitter(Float.valueOf(findStringElement(xml, "<audioStreamInfo_sendJitter>", "</audioStreamInfo_sendJitter>", "")).floatValue());
        streamInfo.setSendDelay(Float.valueOf(findStringElement(xml, "<audioStreamInfo_sendDelay>", "</audioStreamInfo_sendDelay>", "")).floatValue());
        streamInfo.setRecvTotalLostPacket(Integer.valueOf(findStringElement(xml, "<audioStreamInfo_recvTotalLostPacket>", "</audioStreamInfo_recvTotalLostPacket>", "")).intValue());
        streamInfo.setRecvLossFraction(Float.valueOf(findStringElement(xml, "<audioStreamInfo_recvLossFraction>", "</audioStreamInfo_recvLossFraction>", "")));
        streamInfo.setRecvNetLossFraction(Float.valueOf(findStringElement(xml, "<audioStreamInfo_recvNetLossFraction>", "</audioStreamInfo_recvNetLossFraction>", "")));
        streamInfo.setRecvJitter(Float.valueOf(findStringElement(xml, "<audioStreamInfo_recvJitter>", "</audioStreamInfo_recvJitter>", "")));
        streamInfo.setRecvDelay(Float.valueOf(findStringElement(xml, "<audioStreamInfo_recvDelay>", "</audioStreamInfo_recvDelay>", "")));
        // The SRTP flag of each section maps through MediaTransport.fromValue rather than
        // TupBoolean.
        streamInfo.setIsSrtp(MediaTransport.fromValue(Integer.valueOf(findStringElement(xml, "<audioStreamInfo_bIsSRTP>", "</audioStreamInfo_bIsSRTP>", "")).intValue()));
        // The audio object is attached before the video values are read. If a later required tag
        // is absent, the exception means the partly filled CallInfo is never returned.
        callInfo.setAudioStreamInfo(streamInfo);
        videoStreamInfo.setEncodeProtocol(findStringElement(xml, "<videoStreamInfo_encodeProtocol>", "</videoStreamInfo_encodeProtocol>", ""));
        videoStreamInfo.setDecodeProtocol(findStringElement(xml, "<videoStreamInfo_decodeProtocol>", "</videoStreamInfo_decodeProtocol>", ""));
        videoStreamInfo.setEncodeSize(findStringElement(xml, "<videoStreamInfo_encodeSize>", "</videoStreamInfo_encodeSize>", ""));
        videoStreamInfo.setDecodeSize(findStringElement(xml, "<videoStreamInfo_decodeSize>", "</videoStreamInfo_decodeSize>", ""));
        // The video and data sections use Integer.parseInt and Float.parseFloat, which follow the
        // same rule as the valueOf calls above: required tags, and NumberFormatException on empty
        // or malformed text.
        videoStreamInfo.setSendFrameRate(Integer.parseInt(findStringElement(xml, "<videoStreamInfo_sendFrameRate>", "</videoStreamInfo_sendFrameRate>", "")));
        videoStreamInfo.setRecvFrameRate(Integer.parseInt(findStringElement(xml, "<videoStreamInfo_recvFrameRate>", "</videoStreamInfo_recvFrameRate>", "")));
        videoStreamInfo.setSendBitRate(Integer.parseInt(findStringElement(xml, "<videoStreamInfo_videoSendBitRate>", "</videoStreamInfo_videoSendBitRate>", "")));
        videoStreamInfo.setRecvBitRate(Integer.parseInt(findStringElement(xml, "<videoStreamInfo_videoRecvBitRate>", "</videoStreamInfo_videoRecvBitRate>", "")));
        videoStreamInfo.setEncoderProfile(findStringElement(xml, "<videoStreamInfo_encoderProfile>", "</videoStreamInfo_encoderProfile>", ""));
        videoStreamInfo.setDecoderProfile(findStringElement(xml, "<videoStreamInfo_decoderProfile>", "</videoStreamInfo_decoderProfile>", ""));
        videoStreamInfo.setSendLossFraction(Float.parseFloat(findStringElement(xml, "<videoStreamInfo_sendLossFraction>", "</videoStreamInfo_sendLossFraction>", "")));
        videoStreamInfo.setSendJitter(Float.parseFloat(findStringElement(xml, "<videoStreamInfo_sendJitter>", "</videoStreamInfo_sendJitter>", "")));
        videoStreamInfo.setSendDelay(Float.parseFloat(findStringElement(xml, "<videoStreamInfo_sendDelay>", "</videoStreamInfo_sendDelay>", "")));
        videoStreamInfo.setRecvLossFraction(Float.parseFloat(findStringElement(xml, "<videoStreamInfo_recvLossFraction>", "</videoStreamInfo_recvLossFraction>", "")));
        videoStreamInfo.setRecvJitter(Float.parseFloat(findStringElement(xml, "<videoStreamInfo_recvJitter>", "</videoStreamInfo_recvJitter>", "")));
        videoStreamInfo.setRecvDelay(Float.parseFloat(findStringElement(xml, "<videoStreamInfo_recvDelay>", "</videoStreamInfo_recvDelay>", "")));
        videoStreamInfo.setHeight(Integer.parseInt(findStringElement(xml, "<videoStreamInfo_ulHeight>", "</videoStreamInfo_ulHeight>", "")));
        videoStreamInfo.setWidth(Integer.parseInt(findStringElement(xml, "<videoStreamInfo_ulWidth>", "</videoStreamInfo_ulWidth>", "")));
        videoStreamInfo.setIsSrtp(MediaTransport.fromValue(Integer.valueOf(findStringElement(xml, "<videoStreamInfo_bIsSRTP>", "</videoStreamInfo_bIsSRTP>", "")).intValue()));
        callInfo.setVideoStreamInfo(videoStreamInfo);
        dataStreamInfo.setEncodeProtocol(findStringElement(xml, "<dataStreamInfo_encodeProtocol>", "</dataStreamInfo_encodeProtocol>", ""));
        dataStreamInfo.setDecodeProtocol(findStringElement(xml, "<dataStreamInfo_decodeProtocol>", "</dataStreamInfo_decodeProtocol>", ""));
        dataStreamInfo.setEncodeSize(findStringElement(xml, "<dataStreamInfo_encodeSize>", "</dataStreamInfo_encodeSize>", ""));
        dataStreamInfo.setDecodeSize(findStringElement(xml, "<dataStreamInfo_decodeSize>", "</dataStreamInfo_decodeSize>", ""));
        dataStreamInfo.setSendFrameRate(Integer.parseInt(findStringElement(xml, "<dataStreamInfo_sendFrameRate>", "</dataStreamInfo_sendFrameRate>", "")));
        dataStreamInfo.setRecvFrameRate(Integer.parseInt(findStringElement(xml, "<dataStreamInfo_recvFrameRate>", "</dataStreamInfo_recvFrameRate>", "")));
        // In the data section, bit rates come from dataStreamInfo_videoSendBitRate and
        // dataStreamInfo_videoRecvBitRate; the section prefix keeps them apart from the video
        // section's tags.
        dataStreamInfo.setSendBitRate(Integer.parseInt(findStringElement(xml, "<dataStreamInfo_videoSendBitRate>", "</dataStreamInfo_videoSendBitRate>", "")));
        dataStreamInfo.setRecvBitRate(Integer.parseInt(findStringElement(xml, "<dataStreamInfo_videoRecvBitRate>", "</dataStreamInfo_videoRecvBitRate>", "")));
        dataStreamInfo.setEncoderProfile(findStringElement(xml, "<dataStreamInfo_encoderProfile>", "</dataStreamInfo_encoderProfile>", ""));
        dataStreamInfo.setDecoderProfile(findStringElement(xml, "<dataStreamInfo_decoderProfile>", "</dataStreamInfo_decoderProfile>", ""));
        dataStreamInfo.setSendLossFraction(Float.parseFloat(findStringElement(xml, "<dataStreamInfo_sendLossFraction>", "</dataStreamInfo_sendLossFraction>", "")));
        dataStreamInfo.setSendJitter(Float.parseFloat(findStringElement(xml, "<dataStreamInfo_sendJitter>", "</dataStreamInfo_sendJitter>", "")));
        dataStreamInfo.setSendDelay(Float.parseFloat(findStringElement(xml, "<dataStreamInfo_sendDelay>", "</dataStreamInfo_sendDelay>", "")));
        dataStreamInfo.setRecvLossFraction(Float.parseFloat(findStringElement(xml, "<dataStreamInfo_recvLossFraction>", "</dataStreamInfo_recvLossFraction>", "")));
        dataStreamInfo.setRecvJitter(Float.parseFloat(findStringElement(xml, "<dataStreamInfo_recvJitter>", "</dataStreamInfo_recvJitter>", "")));
        dataStreamInfo.setRecvDelay(Float.parseFloat(findStringElement(xml, "<dataStreamInfo_recvDelay>", "</dataStreamInfo_recvDelay>", "")));
        dataStreamInfo.setHeight(Integer.parseInt(findStringElement(xml, "<dataStreamInfo_ulHeight>", "</dataStreamInfo_ulHeight>", "")));
        dataStreamInfo.setWidth(Integer.parseInt(findStringElement(xml, "<dataStreamInfo_ulWidth>", "</dataStreamInfo_ulWidth>", "")));
        dataStreamInfo.setIsSrtp(MediaTransport.fromValue(Integer.valueOf(findStringElement(xml, "<dataStreamInfo_bIsSRTP>", "</dataStreamInfo_bIsSRTP>", "")).intValue()));
        callInfo.setDataStreamInfo(dataStreamInfo);
        return callInfo;
    }

    /**
     * Maps the two required integers, decoder first and then encoder, through
     * HardOrOtherKind.fromValue into a new HdAccelerateRate.
     */
    public static HdAccelerateRate parseHdacceleRate(String xml) {
        HdAccelerateRate hdAccelerateRate = new HdAccelerateRate();
        int ulhdDecoder = Integer.parseInt(findStringElement(xml, "<ulHdDecoder>", "</ulHdDecoder>", ""));
        HardOrOtherKind hardOrOtherDecoder = HardOrOtherKind.fromValue(ulhdDecoder);
        hdAccelerateRate.setDecoder(hardOrOtherDecoder);
        int ulhdEncoder = Integer.parseInt(findStringElement(xml, "<ulHdEncoder>", "</ulHdEncoder>", ""));
        HardOrOtherKind hardOrOtherEncoder = HardOrOtherKind.fromValue(ulhdEncoder);
        hdAccelerateRate.setEncoder(hardOrOtherEncoder);
        return hdAccelerateRate;
    }

    /**
     * Builds a KickOutInfo from an address string and two required integers.
     */
    public static KickOutInfo parseKickOutInfo(String xml) {
        KickOutInfo kickOutInfo = new KickOutInfo();
        kickOutInfo.setIpAddress(findStringElement(xml, "<ipAddress>", "</ipAddress>", ""));
        // ipType and isKickOff are parsed strictly and throw when absent, while an absent
        // ipAddress just leaves empty text.
        int ipVersion = Integer.parseInt(findStringElement(xml, "<ipType>", "</ipType>", ""));
        IpVersion ipType = IpVersion.fromValue(ipVersion);
        kickOutInfo.setIpType(ipType);
        int isKickOff = Integer.parseInt(findStringElement(xml, "<isKickOff>", "</isKickOff>", ""));
        TupBoolean isKickOffType = TupBoolean.fromValue(isKickOff);
        kickOutInfo.setIsKickOff(isKickOffType);
        // The same isKickOff text is parsed a second time and stored raw as the kick-off flag, so
        // the flag and the TupBoolean above always come from one value.
        int isKickOffBit = Integer.parseInt(findStringElement(xml, "<isKickOff>", "</isKickOff>", ""));
        kickOutInfo.setKickOffFlag(isKickOffBit);
        return kickOutInfo;
    }

    /**
     * Wraps the reflected fields of the object in an element named after its simple class name,
     * then in tupCall. For example, an object of class a.Foo with a String field x set to "1"
     * gives <tupCall><Foo><x>1</x></Foo></tupCall>. BUTT tells process to add no index suffix at
     * the top level, and a null object throws NullPointerException at getClass.
     */
    public static String parseToString(Object object) {
        StringBuilder sb = new StringBuilder();
        String name = getName(object.getClass().getName());
        sb.append("<" + name + ">");
        sb.append(process(object, BUTT));
        sb.append("</" + name + ">");
        return "<tupCall>" + sb.toString() + "</tupCall>";
    }

    /**
     * Builds an add-attendee result from ConfId, Result and the Attendees text.
     */
    public static CallCfgListBase parserConfAddAttendeeResult(String xml) {
        CallCfgListBase operateResult = new CallCfgListBase();
        List<String> listAttendees = new ArrayList<>();
        // ConfId and Result fall back to 0 when absent or malformed, so 0 cannot be told apart
        // from a missing value.
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        operateResult.setConfId(confID);
        int result = stringToInt(findStringElement(xml, "<Result>", "</Result>", ""), 0);
        operateResult.setResult(result);
        // The whole Attendees text is stored as a single list element without splitting; the list
        // always has exactly one entry, the empty string when the tag is absent.
        String attendees = findStringElement(xml, "<Attendees>", "</Attendees>", "");
        listAttendees.add(attendees);
        operateResult.setAttendees(listAttendees);
        return operateResult;
    }

    /**
     * Builds incoming-conference details; only ConfMediaType and CallType are required, the other
     * integers default to 0 and the strings to empty text.
     */
    public static CallCfgDetail parserConfIncomingInfo(String xml) {
        CallCfgDetail incomingInfo = new CallCfgDetail();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        incomingInfo.setConfId(confID);
        // ConfMediaType uses the strict parse, so a message without it throws
        // NumberFormatException even though ConfId just above defaults.
        int confType = Integer.parseInt(findStringElement(xml, "<ConfMediaType>", "</ConfMediaType>", ""));
        incomingInfo.setConfMediaType(confType);
        int callID = stringToInt(findStringElement(xml, "<CallId>", "</CallId>", ""), 0);
        incomingInfo.setCallId(callID);
        int accountID = stringToInt(findStringElement(xml, "<SipAccountID>", "</SipAccountID>", ""), 0);
        incomingInfo.setSipAccountId(accountID);
        String userNumber = findStringElement(xml, "<UserNumber>", "</UserNumber>", "");
        incomingInfo.setUserNumber(userNumber);
        String remoteName = findStringElement(xml, "<RemoteDisplayName>", "</RemoteDisplayName>", "");
        incomingInfo.setRemoteDisplayName(remoteName);
        String groupUri = findStringElement(xml, "<GroupUri>", "</GroupUri>", "");
        incomingInfo.setGroupUri(groupUri);
        String conflndex = findStringElement(xml, "<ConfIndex>", "</ConfIndex>", "");
        incomingInfo.setConfIndex(conflndex);
        int callType = Integer.parseInt(findStringElement(xml, "<CallType>", "</CallType>", ""));
        // The CallType number is converted with CallType.fromValue before being stored, while the
        // media type stays a plain int.
        CallType callTypeBit = CallType.fromValue(callType);
        incomingInfo.setCallType(callTypeBit);
        int ulUSMIncAsConfFlag = stringToInt(findStringElement(xml, "<ulUSMIncAsConfFlag>", "</ulUSMIncAsConfFlag>", ""), 0);
        incomingInfo.setUsmIncAsConfFlag(ulUSMIncAsConfFlag);
        return incomingInfo;
    }

    /**
     * Fills a DataConfParam; only Role and DesktopShareMode are parsed strictly and must be
     * present, every other integer defaults to 0 and every string to empty text.
     */
    public static DataConfParam parserDataConfParam(String xml) {
        DataConfParam dataConfParam = new DataConfParam();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        dataConfParam.setConfId(confID);
        int callID = stringToInt(findStringElement(xml, "<CallId>", "</CallId>", ""), 0);
        dataConfParam.setCallId(callID);
        // The role number is mapped through ConfRole.fromValue; an absent Role tag throws before
        // any later field is read.
        int confRotel = Integer.parseInt(findStringElement(xml, "<Role>", "</Role>", ""));
        ConfRole confRole = ConfRole.fromValue(confRotel);
        dataConfParam.setRole(confRole);
        String dataConfID = findStringElement(xml, "<DataConfId>", "</DataConfId>", "");
        dataConfParam.setDataConfId(dataConfID);
        // Key, passcode, URL, random and token values are stored exactly as found, with no
        // transformation, unlike parserNetAddress which re-encodes its password.
        String authKey = findStringElement(xml, "<AuthKey>", "</AuthKey>", "");
        dataConfParam.setAuthKey(authKey);
        String passcode = findStringElement(xml, "<PassCode>", "</PassCode>", "");
        dataConfParam.setPassCode(passcode);
        String cmAddress = findStringElement(xml, "<CmAddr>", "</CmAddr>", "");
        dataConfParam.setCmAddress(cmAddress);
        String groupUri = findStringElement(xml, "<GroupUri>", "</GroupUri>", "");
        dataConfParam.setGroupUri(groupUri);
        String extConfType = findStringElement(xml, "<ExtConfType>", "</ExtConfType>", "");
        dataConfParam.setExtConfType(extConfType);
        String chairman = findStringElement(xml, "<Charman>", "</Charman>", "");
        dataConfParam.setChairman(chairman);
        int p2pDataConf = stringToInt(findStringElement(xml, "<P2pDataConf>", "</P2pDataConf>", ""), 0);
        dataConfParam.setP2pDataConf(p2pDataConf);
        String confUrl = findStringElement(xml, "<acConfUrl>", "</acConfUrl>", "");
        dataConfParam.setConfUrl(confUrl);
        String dataRandom = findStringElement(xml, "<acDataRandom>", "</acDataRandom>", "");
        dataConfParam.setDataRandom(dataRandom);
        String confRandom = findStringElement(xml, "<acConfCtrlRandom>", "</acConfCtrlRandom>", "");
        dataConfParam.setConfCtrlRandom(confRandom);
        int dataSeparated = stringToInt(findStringElement(xml, "<DataSepreated>", "</DataSepreated>", ""), 0);
        dataConfParam.setDataSeparated(dataSeparated);
        // DesktopShareMode is the second required tag; its number maps through
        // DesktopShareMode.fromValue.
        int desktopShareType = Integer.parseInt(findStringElement(xml, "<DesktopShareMode>", "</DesktopShareMode>", ""));
        DesktopShareMode desktopShareMode = DesktopShareMode.fromValue(desktopShareType);
        dataConfParam.setDesktopShareMode(desktopShareMode);
        String dataConfUrl = findStringElement(xml, "<acDataConfUrl>", "</acDataConfUrl>", "");
        dataConfParam.setDataConfUrl(dataConfUrl);
        // The MediaX values in this message use ul, b and ac prefixes in their tag names, which
        // differ from the tag names read for similar fields in parserSvrConfBeTransferRst.
        int bUSMIncorpMediaxConf = stringToInt(findStringElement(xml, "<bUSMIncorpMediaxConf>", "</bUSMIncorpMediaxConf>", ""), 0);
        dataConfParam.setUsmIncorpMediaxConf(bUSMIncorpMediaxConf);
        int ulMediaXConfRole = stringToInt(findStringElement(xml, "<ulMediaXConfRole>", "</ulMediaXConfRole>", ""), 0);
        dataConfParam.setMediaXConfRole(ulMediaXConfRole);
        int ulMediaXConfMediaTypes = stringToInt(findStringElement(xml, "<ulMediaXConfMediaTypes>", "</ulMediaXConfMediaTypes>", ""), 0);
        dataConfParam.setMediaXConfMediaTypes(ulMediaXConfMediaTypes);
        String acMediaXConfType = findStringElement(xml, "<acMediaXConfType>", "</acMediaXConfType>", "");
        dataConfParam.setMediaXConfType(acMediaXConfType);
        String acMediaXConfAddress = findStringElement(xml, "<acMediaXConfAddress>", "</acMediaXConfAddress>", "");
        dataConfParam.setMediaXConfAddress(acMediaXConfAddress);
        String acMediaXConfID = findStringElement(xml, "<acMediaXConfID>", "</acMediaXConfID>", "");
        dataConfParam.setMediaXConfId(acMediaXConfID);
        String acMediaXConfPasscode = findStringElement(xml, "<acMediaXConfPasscode>", "</acMediaXConfPasscode>", "");
        dataConfParam.setMediaXConfPasscode(acMediaXConfPasscode);
        String acMediaXConftoken = findStringElement(xml, "<acMediaXConftoken>", "</acMediaXConftoken>", "");
        dataConfParam.setMediaXConfToken(acMediaXConftoken);
        String acMediaXDataConfTmpToken = findStringElement(xml, "<acMediaXDataConfTmpToken>", "</acMediaXDataConfTmpToken>", "");
        dataConfParam.setMediaXDataConfTmpToken(acMediaXDataConfTmpToken);
        String acMediaXConfAccessNumber = findStringElement(xml, "<acMediaXConfAccessNumber>", "</acMediaXConfAccessNumber>", "");
        dataConfParam.setMediaXConfAccessNumber(acMediaXConfAccessNumber);
        String acMediaXConfSubject = findStringElement(xml, "<acMediaXConfSubject>", "</acMediaXConfSubject>", "");
        dataConfParam.setMediaXConfSubject(acMediaXConfSubject);
        return dataConfParam;
    }

    /**
     * Collects the history entries of a forward result as strings, or returns null when none are
     * found.
     */
    public static List parserHistoryInfo(String xml) {
        // The first search uses the prefixes without '>', so for <historyNum0>123</historyNum0> it
        // returns "0>123": the first index followed by its value.
        String startElement = findStringElement(xml, IMS_FORWARD_RESULT_HISTORYNUM_STA, IMS_FORWARD_RESULT_HISTORYNUM_END, "");
        Logger.verbose("MimeNia", startElement);
        // Splitting on '>' leaves that index in the first part. An absent tag gives "", whose
        // split is a one-element array, so reading element 0 below never goes out of bounds.
        String[] startElements = startElement.split(">");
        int count = stringToInt(startElements[0], BUTT);
        // count acts only as a presence gate: if the first entry's index is not numeric the method
        // returns null; otherwise the real number of entries comes from counting start prefixes.
        if (count != BUTT) {
            List<String> lists = new ArrayList<>();
            // last is the highest index, assuming indexes run from 0 without gaps. For example,
            // three historyNum start tags give last 2, and historyNum0 to historyNum2 are read; an
            // index absent from the message adds an empty string rather than being skipped.
            int last = countOccurrences(xml, IMS_FORWARD_RESULT_HISTORYNUM_STA) - 1;
            for (int i = 0; i <= last; i++) {
                String startTag = IMS_FORWARD_RESULT_HISTORYNUM_STA + i + ">";
                String endTag = IMS_FORWARD_RESULT_HISTORYNUM_END + i + ">";
                String history = findStringElement(xml, startTag, endTag, "");
                lists.add(history);
            }
            return lists;
        }
        // Null, not an empty list, marks a message without entries, so callers must check for
        // null.
        return null;
    }

    /**
     * Fills a LinkData from local and remote endpoint values, using lenient conversion for every
     * integer.
     */
    public static LinkData parserLinkInfo(String linkInfo) {
        LinkData linkData = new LinkData();
        // Every integer defaults to BUTT when absent or malformed, so -1 marks a missing result,
        // address type, port or protocol, while addresses default to empty text.
        int sendLinkResult = stringToInt(findStringElement(linkInfo, "<sendLinkResult>", "</sendLinkResult>", ""), BUTT);
        linkData.setSendLinkResult(sendLinkResult);
        int localAddressType = stringToInt(findStringElement(linkInfo, "<localAddressType>", "</localAddressType>", ""), BUTT);
        linkData.setLocalAddressType(localAddressType);
        String localAddress = findStringElement(linkInfo, "<localAddress>", "</localAddress>", "");
        linkData.setLocalAddress(localAddress);
        int localPort = stringToInt(findStringElement(linkInfo, "<localPort>", "</localPort>", ""), BUTT);
        linkData.setLocalPort(localPort);
        int localProtocal = stringToInt(findStringElement(linkInfo, "<localProtocal>", "</localProtocal>", ""), BUTT);
        linkData.setLocalProtocal(localProtocal);
        int remoteAddressType = stringToInt(findStringElement(linkInfo, "<remoteAddressType>", "</remoteAddressType>", ""), BUTT);
        linkData.setRemoteAddressType(remoteAddressType);
        String remoteAddress = findStringElement(linkInfo, "<remoteAddress>", "</remoteAddress>", "");
        linkData.setRemoteAddress(remoteAddress);
        int remotePort = stringToInt(findStringElement(linkInfo, "<remotePort>", "</remotePort>", ""), BUTT);
        linkData.setRemotePort(remotePort);
        int remoteProtocal = stringToInt(findStringElement(linkInfo, "<remoteProtocal>", "</remoteProtocal>", ""), BUTT);
        linkData.setRemoteProtocal(remoteProtocal);
        return linkData;
    }

    /**
     * Builds one CallCfgNameOnly per message-wait entry, or returns null when the gate fails.
     */
    public static List parserMsgWaitInfo(String xml) {
        // Same gate as parserHistoryInfo: the first msgType prefix match must begin with a numeric
        // index, otherwise null is returned.
        String startElement = findStringElement(xml, MSG_WAIT_INFOS_MSGTYPE_STA, MSG_WAIT_INFOS_MSGTYPE_END, "");
        Logger.verbose("MimeNia", startElement);
        String[] elementLength = startElement.split(">");
        int length = stringToInt(elementLength[0], BUTT);
        if (length != BUTT) {
            List<CallCfgNameOnly> callCfgNameOnlyList = new ArrayList<>();
            // Entries are counted by msgType start prefixes. Entry i is then assembled from six
            // tags carrying suffix i; absent integers become BUTT and an absent subscriber becomes
            // empty, so a partial entry is still added.
            int last = countOccurrences(xml, MSG_WAIT_INFOS_MSGTYPE_STA) - 1;
            for (int i = 0; i <= last; i++) {
                CallCfgNameOnly messageWaitInfos = new CallCfgNameOnly();
                int msgType = stringToInt(findStringElement(xml, MSG_WAIT_INFOS_MSGTYPE_STA + i + ">", MSG_WAIT_INFOS_MSGTYPE_END + i + ">", ""), BUTT);
                int newMsgNum = stringToInt(findStringElement(xml, MSG_WAIT_INFOS_NEWMSGNUM_STA + i + ">", MSG_WAIT_INFOS_NEWMSGNUM_END + i + ">", ""), BUTT);
                int oldMsgNum = stringToInt(findStringElement(xml, MSG_WAIT_INFOS_OLDMSGNUM_STA + i + ">", MSG_WAIT_INFOS_OLDMSGNUM_END + i + ">", ""), BUTT);
                int newEmgMsgNum = stringToInt(findStringElement(xml, MSG_WAIT_INFOS_NEWEMGMSGNUM_STA + i + ">", MSG_WAIT_INFOS_NEWEMGMSGNUM_END + i + ">", ""), BUTT);
                int oldEmgMsgNum = stringToInt(findStringElement(xml, MSG_WAIT_INFOS_OLDEMGMSGNUM_STA + i + ">", MSG_WAIT_INFOS_OLDEMGMSGNUM_END + i + ">", ""), BUTT);
                String subscriber = findStringElement(xml, MSG_WAIT_INFOS_SUBSCRIBER_STA + i + ">", MSG_WAIT_INFOS_SUBSCRIBER_END + i + ">", "");
                messageWaitInfos.setMsgType(msgType);
                messageWaitInfos.setNewMsgNum(newMsgNum);
                messageWaitInfos.setOldMsgNum(oldMsgNum);
                messageWaitInfos.setNewEmgMsgNum(newEmgMsgNum);
                messageWaitInfos.setOldEmgMsgNum(oldEmgMsgNum);
                messageWaitInfos.setSubscriber(subscriber);
                callCfgNameOnlyList.add(messageWaitInfos);
            }
            return callCfgNameOnlyList;
        }
        return null;
    }

    /**
     * Fills a NetAddress from address, credential, path and type values, replacing the password
     * with its encoded form.
     */
    public static NetAddress parserNetAddress(String xml) {
        NetAddress netAddress = new NetAddress();
        String address = findStringElement(xml, "<address>", "</address>", "");
        netAddress.setAddress(address);
        String userName = findStringElement(xml, "<userName>", "</userName>", "");
        netAddress.setUserName(userName);
        // The password text is stored, read back and replaced by PasswordEncoder.encode of itself,
        // so only the encoded form remains on the object; an absent tag passes the empty default
        // to the encoder.
        String password = findStringElement(xml, "<password>", "</password>", "");
        netAddress.setPassword(password);
        netAddress.setPassword(PasswordEncoder.encode(netAddress.getPassword()));
        // passwordLen comes from its own tag with default 0 and is not computed from either
        // password string.
        int passwordLen = stringToInt(findStringElement(xml, "<passwordLen>", "</passwordLen>", ""), 0);
        netAddress.setPasswordLen(passwordLen);
        String filePath = findStringElement(xml, "<filePath>", "</filePath>", "");
        netAddress.setFilePath(filePath);
        String version = findStringElement(xml, "<version>", "</version>", "");
        netAddress.setVersion(version);
        String acDNValue = findStringElement(xml, "<acDNValue>", "</acDNValue>", "");
        netAddress.setDnValue(acDNValue);
        // eEUAType defaults to 0 before mapping through EuaType.fromValue.
        int type = stringToInt(findStringElement(xml, "<eEUAType>", "</eEUAType>", ""), 0);
        netAddress.setEuaType(EuaType.fromValue(type));
        return netAddress;
    }

    /**
     * Reads a header with account id, contact count, last-pack flag and error code, then one
     * contact per index up to the count.
     */
    public static OnlineStateInfo parserOnlineStateInfo(String xml) {
        OnlineStateInfo onlineStateInfo = new OnlineStateInfo();
        // The four header values use Integer.parseInt and must all be present; any absent one
        // throws before contacts are read.
        onlineStateInfo.setSipAccountId(Integer.parseInt(findStringElement(xml, "<sipAccountId>", "</sipAccountId>", "")));
        onlineStateInfo.setContactCount(Integer.parseInt(findStringElement(xml, "<contactCount>", "</contactCount>", "")));
        onlineStateInfo.setIsLastPack(Integer.parseInt(findStringElement(xml, "<isLastPack>", "</isLastPack>", "")));
        onlineStateInfo.setErrorCode(Integer.parseInt(findStringElement(xml, "<errorCode>", "</errorCode>", "")));
        // Contacts are appended to the list held by the result object itself, so the returned
        // object carries them without a separate setter call.
        List<OnlineContact> contacts = onlineStateInfo.getContacts();
        // contactCount drives the loop. Contact i is built from the d, a and c tags with suffix i;
        // for example, a count of 2 reads <d0>,<a0>,<c0> and then <d1>,<a1>,<c1>. A count of zero
        // or below adds nothing, and a count above the contacts present fails at the strict parse
        // of the first absent a or c tag.
        for (int i = 0; i < onlineStateInfo.getContactCount(); i++) {
            OnlineContact onlineContact = new OnlineContact();
            onlineContact.setNumber(findStringElement(xml, "<d" + i + ">", "</d" + i + ">", ""));
            onlineContact.setStatus(Integer.parseInt(findStringElement(xml, "<a" + i + ">", "</a" + i + ">", "")));
            onlineContact.setClientType(Integer.parseInt(findStringElement(xml, "<c" + i + ">", "</c" + i + ">", "")));
            contacts.add(onlineContact);
        }
        return onlineStateInfo;
    }

    /**
     * Builds a registration acknowledgement using lenient conversion throughout.
     */
    public static CallCfgAccess parserRegisterAck(String xml) {
        CallCfgAccess regAckInfo = new CallCfgAccess();
        // Integer fields default to BUTT and strings to empty text; for example, a reply without
        // retryCountBfrSuc yields a retry count of -1.
        int accountId = stringToInt(findStringElement(xml, "<accountId>", "</accountId>", ""), BUTT);
        regAckInfo.setAccountId(accountId);
        int emRegState = stringToInt(findStringElement(xml, "<regState>", "</regState>", ""), BUTT);
        regAckInfo.setRegState(emRegState);
        int reasonCode = stringToInt(findStringElement(xml, "<reasonCode>", "</reasonCode>", ""), BUTT);
        regAckInfo.setReasonCode(reasonCode);
        String userNumber = findStringElement(xml, "<userNum>", "</userNum>", "");
        regAckInfo.setUserNumber(userNumber);
        String telNumber = findStringElement(xml, "<telNum>", "</telNum>", "");
        regAckInfo.setTelNumber(telNumber);
        String server = findStringElement(xml, "<server>", "</server>", "");
        regAckInfo.setServer(server);
        int retryCountBfrSuc = stringToInt(findStringElement(xml, "<retryCountBfrSuc>", "</retryCountBfrSuc>", ""), BUTT);
        regAckInfo.setRetryCountBeforeSuccess(retryCountBfrSuc);
        String registedAddress = findStringElement(xml, "<registedAddress>", "</registedAddress>", "");
        regAckInfo.setRegisteredAddress(registedAddress);
        return regAckInfo;
    }

    /**
     * Reads a conference id and two speaker names; either name is empty text when its tag is
     * absent, and the id defaults to 0.
     */
    public static CallCfgStringBase parserSvrConfAddressor(String xml) {
        CallCfgStringBase callCfgStringBase = new CallCfgStringBase();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        callCfgStringBase.setConfId(confID);
        String fstSpeak = findStringElement(xml, "<FstSpeak>", "</FstSpeak>", "");
        callCfgStringBase.setFirstSpeaker(fstSpeak);
        String secSpeak = findStringElement(xml, "<SecSpeak>", "</SecSpeak>", "");
        callCfgStringBase.setSecondSpeaker(secSpeak);
        return callCfgStringBase;
    }

    /**
     * Builds an attendee-operation result; MsgBody is kept as raw text, so any tags inside it are
     * left for the caller to parse.
     */
    public static CallCfgMixed parserSvrConfAttendeeOperateRst(String xml) {
        CallCfgMixed callCfgMixed = new CallCfgMixed();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        callCfgMixed.setConfId(confID);
        int result = stringToInt(findStringElement(xml, "<Result>", "</Result>", ""), 0);
        callCfgMixed.setResult(result);
        String msgBody = findStringElement(xml, "<MsgBody>", "</MsgBody>", "");
        callCfgMixed.setMsgBody(msgBody);
        return callCfgMixed;
    }

    /**
     * Fills a transfer result from conference, call and MediaX values read from one message.
     */
    public static CallCfgRef parserSvrConfBeTransferRst(String xml) {
        CallCfgRef callCfgRef = new CallCfgRef();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        callCfgRef.setConfId(confID);
        int callID = stringToInt(findStringElement(xml, "<CallId>", "</CallId>", ""), 0);
        callCfgRef.setCallId(callID);
        String groupUri = findStringElement(xml, "<GroupUri>", "</GroupUri>", "");
        callCfgRef.setGroupUri(groupUri);
        String conflndex = findStringElement(xml, "<ConfIndex>", "</ConfIndex>", "");
        callCfgRef.setConfIndex(conflndex);
        // ConfMediaType, ConfMode, ConfRole, USMIncorpMediaxConf, MediaXConfRole and
        // MediaXConfMediaTypes use the strict parse, so all six must be present; ConfId and CallId
        // default to 0.
        int confType = Integer.parseInt(findStringElement(xml, "<ConfMediaType>", "</ConfMediaType>", ""));
        callCfgRef.setConfMediaType(confType);
        int conMode = Integer.parseInt(findStringElement(xml, "<ConfMode>", "</ConfMode>", ""));
        callCfgRef.setConfMode(conMode);
        int role = Integer.parseInt(findStringElement(xml, "<ConfRole>", "</ConfRole>", ""));
        callCfgRef.setConfRole(role);
        String subject = findStringElement(xml, "<acSubject>", "</acSubject>", "");
        callCfgRef.setSubject(subject);
        int usmIncorpMediaxConf = Integer.parseInt(findStringElement(xml, "<USMIncorpMediaxConf>", "</USMIncorpMediaxConf>", ""));
        callCfgRef.setUsmIncorpMediaxConf(usmIncorpMediaxConf);
        // The MediaX tags here have no ac or ul prefix, unlike parserDataConfParam, so the two
        // parsers read different tag sets for similarly named fields.
        String mediaXConfType = findStringElement(xml, "<MediaXConfType>", "</MediaXConfType>", "");
        callCfgRef.setMediaXConfType(mediaXConfType);
        String mediaXConfAddress = findStringElement(xml, "<MediaXConfAddress>", "</MediaXConfAddress>", "");
        callCfgRef.setMediaXConfAddress(mediaXConfAddress);
        String mediaXConfId = findStringElement(xml, "<MediaXConfID>", "</MediaXConfID>", "");
        callCfgRef.setMediaXConfId(mediaXConfId);
        String mediaxConfPasscode = findStringElement(xml, "<MediaXConfPasscode>", "</MediaXConfPasscode>", "");
        callCfgRef.setMediaXConfPasscode(mediaxConfPasscode);
        String mediaXConfToken = findStringElement(xml, "<MediaXConftoken>", "</MediaXConftoken>", "");
        callCfgRef.setMediaXConfToken(mediaXConfToken);
        String mediaXDataConfTmpToken = findStringElement(xml, "<MediaXDataConfTmpToken>", "</MediaXDataConfTmpToken>", "");
        callCfgRef.setMediaXDataConfTmpToken(mediaXDataConfTmpToken);
        String mediaXConfAccessNumber = findStringElement(xml, "<MediaXConfAccessNumber>", "</MediaXConfAccessNumber>", "");
        callCfgRef.setMediaXConfAccessNumber(mediaXConfAccessNumber);
        String mediaXConfSubject = findStringElement(xml, "<MediaXConfSubject>", "</MediaXConfSubject>", "");
        callCfgRef.setMediaXConfSubject(mediaXConfSubject);
        int mediaXConfRole = Integer.parseInt(findStringElement(xml, "<MediaXConfRole>", "</MediaXConfRole>", ""));
        callCfgRef.setMediaXConfRole(mediaXConfRole);
        int mediaTypes = Integer.parseInt(findStringElement(xml, "<MediaXConfMediaTypes>", "</MediaXConfMediaTypes>", ""));
        callCfgRef.setMediaXConfMediaTypes(mediaTypes);
        return callCfgRef;
    }

    /**
     * Reads the BaseInfo text as the chairman number; parserSvrConfSubject reads the same tag as a
     * subject, so the meaning depends only on which parser the caller picks.
     */
    public static ConfChairmanNum parserSvrConfChairmanNum(String xml) {
        ConfChairmanNum svrConfChairmanNum = new ConfChairmanNum();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        svrConfChairmanNum.setConfId(confID);
        String chairmanNum = findStringElement(xml, "<BaseInfo>", "</BaseInfo>", "");
        svrConfChairmanNum.setChairmanNum(chairmanNum);
        return svrConfChairmanNum;
    }

    /**
     * Only ConfMediaType is required here; ConfId, CallId and Result default to 0.
     */
    public static CallCfgIntPair parserSvrConfConnectResult(String xml) {
        CallCfgIntPair callCfgIntPair = new CallCfgIntPair();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        callCfgIntPair.setConfId(confID);
        int callID = stringToInt(findStringElement(xml, "<CallId>", "</CallId>", ""), 0);
        callCfgIntPair.setCallId(callID);
        int result = stringToInt(findStringElement(xml, "<Result>", "</Result>", ""), 0);
        callCfgIntPair.setResult(result);
        int confType = Integer.parseInt(findStringElement(xml, "<ConfMediaType>", "</ConfMediaType>", ""));
        callCfgIntPair.setConfMediaType(confType);
        return callCfgIntPair;
    }

    /**
     * Only ConfMediaType is required; the passcode defaults to empty text and the id and result to
     * 0.
     */
    public static CallCfgTriple parserSvrConfCreateRst(String xml) {
        CallCfgTriple callCfgTriple = new CallCfgTriple();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        callCfgTriple.setConfId(confID);
        int createResult = stringToInt(findStringElement(xml, "<Result>", "</Result>", ""), 0);
        callCfgTriple.setResult(createResult);
        int confType = Integer.parseInt(findStringElement(xml, "<ConfMediaType>", "</ConfMediaType>", ""));
        callCfgTriple.setConfMediaType(confType);
        String passcode = findStringElement(xml, "<Passcode>", "</Passcode>", "");
        callCfgTriple.setPasscode(passcode);
        return callCfgTriple;
    }

    /**
     * Builds a conference attendee list from a count and per-index attendee tags.
     */
    public static ConfList parserSvrConfList(String xml) {
        ConfList confList = new ConfList();
        List<ConfAttendee> listConfAttendees = new ArrayList<>();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        confList.setConfId(confID);
        // AttendeeCount defaults to 0, which gives an empty attendee list when the tag is absent.
        int attendeeCount = stringToInt(findStringElement(xml, "<AttendeeCount>", "</AttendeeCount>", ""), 0);
        confList.setAttendeeCount(attendeeCount);
        // Attendee i is read from tags with suffix i. Role, State, Right, AttendeeID and ulShare
        // are required for every index below the count, so a count above the attendees present
        // throws NumberFormatException. The closing '>' keeps AttendeeNumber1 from matching
        // AttendeeNumber10.
        for (int i = 0; i < confList.getAttendeeCount(); i++) {
            ConfAttendee attendee = new ConfAttendee();
            String attendeeNumber = findStringElement(xml, "<AttendeeNumber" + i + ">", "</AttendeeNumber" + i + ">", "");
            attendee.setNumber(attendeeNumber);
            String attendeeFullNumber = findStringElement(xml, "<AttendeeFullNumber" + i + ">", "</AttendeeFullNumber" + i + ">", "");
            attendee.setFullNumber(attendeeFullNumber);
            int role = Integer.parseInt(findStringElement(xml, "<Role" + i + ">", "</Role" + i + ">", ""));
            // Role and state numbers are mapped through ConfRole and ConfAttendeeState fromValue,
            // while right and share flag stay raw ints.
            ConfRole confRole = ConfRole.fromValue(role);
            attendee.setRole(confRole);
            int state = Integer.parseInt(findStringElement(xml, "<State" + i + ">", "</State" + i + ">", ""));
            ConfAttendeeState confAttendeeState = ConfAttendeeState.fromValue(state);
            attendee.setState(confAttendeeState);
            int attendeeRight = Integer.parseInt(findStringElement(xml, "<Right" + i + ">", "</Right" + i + ">", ""));
            attendee.setRight(attendeeRight);
            int attendeeID = Integer.parseInt(findStringElement(xml, "<AttendeeID" + i + ">", "</AttendeeID" + i + ">", ""));
            attendee.setAttendeeId(attendeeID);
            String linkDeskTop = findStringElement(xml, "<LinkDesktop" + i + ">", "</LinkDesktop" + i + ">", "");
            attendee.setLinkDesktop(linkDeskTop);
            String linkIPphone = findStringElement(xml, "<LinkIPPhone" + i + ">", "</LinkIPPhone" + i + ">", "");
            attendee.setLinkIpPhone(linkIPphone);
            String attendeeName = findStringElement(xml, "<acAttendeeName" + i + ">", "</acAttendeeName" + i + ">", "");
            attendee.setName(attendeeName);
            int attendeeShareFlag = Integer.parseInt(findStringElement(xml, "<ulShare" + i + ">", "</ulShare" + i + ">", ""));
            attendee.setShareFlag(attendeeShareFlag);
            listConfAttendees.add(attendee);
        }
        // The list is attached only after the loop completes, so an exception part-way leaves no
        // partial list on any returned object.
        confList.setAttendees(listConfAttendees);
        return confList;
    }

    /**
     * State must be present; its integer maps through TupBoolean.fromValue to the locked flag, and
     * ConfId defaults to 0.
     */
    public static CallCfgRecord parserSvrConfLockState(String xml) {
        CallCfgRecord callCfgRecord = new CallCfgRecord();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        callCfgRecord.setConfId(confID);
        int state = Integer.parseInt(findStringElement(xml, "<State>", "</State>", ""));
        TupBoolean isTrue = TupBoolean.fromValue(state);
        callCfgRecord.setLocked(isTrue);
        return callCfgRecord;
    }

    /**
     * Same shape as the lock-state parser, but the mapped State value goes to the muted flag.
     */
    public static ConfMuteState parserSvrConfMuteState(String xml) {
        ConfMuteState confMuteState = new ConfMuteState();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        confMuteState.setConfId(confID);
        int state = Integer.parseInt(findStringElement(xml, "<State>", "</State>", ""));
        TupBoolean isTrue = TupBoolean.fromValue(state);
        confMuteState.setMuted(isTrue);
        return confMuteState;
    }

    /**
     * Only ConfMediaType is required; ConfId and Result default to 0.
     */
    public static ConfOneKeyConnect parserSvrConfOneKeyCnnt(String xml) {
        ConfOneKeyConnect confOneKeyConnect = new ConfOneKeyConnect();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        confOneKeyConnect.setConfId(confID);
        int result = stringToInt(findStringElement(xml, "<Result>", "</Result>", ""), 0);
        confOneKeyConnect.setResult(result);
        int confType = Integer.parseInt(findStringElement(xml, "<ConfMediaType>", "</ConfMediaType>", ""));
        confOneKeyConnect.setConfMediaType(confType);
        return confOneKeyConnect;
    }

    /**
     * Reads just ConfId and Result, both defaulting to 0, so an empty message yields zeros rather
     * than an exception.
     */
    public static CallCfgSingleInt parserSvrConfOperateRst(String xml) {
        CallCfgSingleInt callCfgSingleInt = new CallCfgSingleInt();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        callCfgSingleInt.setConfId(confID);
        int result = stringToInt(findStringElement(xml, "<Result>", "</Result>", ""), 0);
        callCfgSingleInt.setResult(result);
        return callCfgSingleInt;
    }

    /**
     * Reads only ConfId and CallId, each defaulting to 0, into a new TupConf; its other fields
     * keep whatever its constructor set.
     */
    public static TupConf parserSvrConfPartInfo(String xml) {
        TupConf tupConf = new TupConf();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        tupConf.setConfId(confID);
        int callID = stringToInt(findStringElement(xml, "<CallId>", "</CallId>", ""), 0);
        tupConf.setCallId(callID);
        return tupConf;
    }

    /**
     * The subject is the BaseInfo text, the same tag read as the chairman number elsewhere.
     */
    public static ConfSubject parserSvrConfSubject(String xml) {
        ConfSubject confSubject = new ConfSubject();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        confSubject.setConfId(confID);
        String subject = findStringElement(xml, "<BaseInfo>", "</BaseInfo>", "");
        confSubject.setSubject(subject);
        return confSubject;
    }

    /**
     * ConfId, CallId and Result all default to 0; nothing here throws on an absent tag.
     */
    public static ConfTransferResult parserSvrConfTransferRst(String xml) {
        ConfTransferResult confTransferResult = new ConfTransferResult();
        int confID = stringToInt(findStringElement(xml, "<ConfId>", "</ConfId>", ""), 0);
        confTransferResult.setConfId(confID);
        int callID = stringToInt(findStringElement(xml, "<CallId>", "</CallId>", ""), 0);
        confTransferResult.setCallId(callID);
        int result = stringToInt(findStringElement(xml, "<Result>", "</Result>", ""), 0);
        confTransferResult.setResult(result);
        return confTransferResult;
    }

    /**
     * Lists media devices as CallCfgAccount entries, or returns null when the index gate fails.
     */
    public static List parserTupmediaDevices(String xml) {
        // The presence gate uses the index prefix, but entries are counted by strName prefixes, so
        // each device must carry a strName tag to be listed.
        String startElement = findStringElement(xml, MEDIA_GET_DEVICES_INDEX_STA, MEDIA_GET_DEVICES_INDEX_END, "");
        Logger.verbose("MimeNia", startElement);
        String[] elementLength = startElement.split(">");
        int length = stringToInt(elementLength[0], BUTT);
        if (length != BUTT) {
            List<CallCfgAccount> callCfgAccountList = new ArrayList<>();
            int last = countOccurrences(xml, MEDIA_GET_DEVICES_STRNAME_STA) - 1;
            for (int i = 0; i <= last; i++) {
                CallCfgAccount dTupmediaDevicesParam = new CallCfgAccount();
                String elementString = findStringElement(xml, MEDIA_GET_DEVICES_STRNAME_STA + i + ">", MEDIA_GET_DEVICES_STRNAME_END + i + ">", "");
                // cameraOrient defaults to BUTT when the tag for index i is absent, while an
                // absent name becomes empty text.
                int cameraOrient = stringToInt(findStringElement(xml, MEDIA_GET_DEVICES_CAMERAORIENT_STA + i + ">", MEDIA_GET_DEVICES_CAMERAORIENT_END + i + ">", ""), BUTT);
                dTupmediaDevicesParam.setName(elementString);
                // The stored index is the loop position i, not the text of any index tag; the
                // index tags only serve the gate above.
                dTupmediaDevicesParam.setIndex(i);
                dTupmediaDevicesParam.setCameraOrient(cameraOrient);
                callCfgAccountList.add(dTupmediaDevicesParam);
            }
            return callCfgAccountList;
        }
        return null;
    }

    /**
     * Every integer here defaults to 0, so 0 also stands for an absent value; the last six values
     * are kept as text, not numbers.
     */
    public static CallCfgPair parserUsmIncAsStatusInfo(String xml) {
        CallCfgPair callCfgPair = new CallCfgPair();
        int confId = stringToInt(findStringElement(xml, "<ulConfID>", "</ulConfID>", ""), 0);
        callCfgPair.setConfId(confId);
        int confStartTime = stringToInt(findStringElement(xml, "<ulConfStartTime>", "</ulConfStartTime>", ""), 0);
        callCfgPair.setConfStartTime(confStartTime);
        int confLength = stringToInt(findStringElement(xml, "<ulConfLength>", "</ulConfLength>", ""), 0);
        callCfgPair.setConfLength(confLength);
        int confCycleType = stringToInt(findStringElement(xml, "<ulConfCyCleType>", "</ulConfCyCleType>", ""), 0);
        callCfgPair.setConfCycleType(confCycleType);
        int confMedia = stringToInt(findStringElement(xml, "<ulConfMedia>", "</ulConfMedia>", ""), 0);
        callCfgPair.setConfMedia(confMedia);
        int confMediaStatus = stringToInt(findStringElement(xml, "<ulConfMediaStatus>", "</ulConfMediaStatus>", ""), 0);
        callCfgPair.setConfMediaStatus(confMediaStatus);
        int confState = stringToInt(findStringElement(xml, "<ulConfState>", "</ulConfState>", ""), 0);
        callCfgPair.setConfState(confState);
        int confLockState = stringToInt(findStringElement(xml, "<ulConfLockState>", "</ulConfLockState>", ""), 0);
        callCfgPair.setConfLockState(confLockState);
        String confSubject = findStringElement(xml, "<acConfSubject>", "</acConfSubject>", "");
        callCfgPair.setConfSubject(confSubject);
        String confAccessNumber = findStringElement(xml, "<acConfAccessNumber>", "</acConfAccessNumber>", "");
        callCfgPair.setConfAccessNumber(confAccessNumber);
        String canListen = findStringElement(xml, "<acCanListen>", "</acCanListen>", "");
        callCfgPair.setCanListen(canListen);
        String mute = findStringElement(xml, "<acMute>", "</acMute>", "");
        callCfgPair.setMute(mute);
        String speaking = findStringElement(xml, "<acSpeaking>", "</acSpeaking>", "");
        callCfgPair.setSpeaking(speaking);
        String handStatus = findStringElement(xml, "<acHandsState>", "</acHandsState>", "");
        callCfgPair.setHandStatus(handStatus);
        return callCfgPair;
    }

    /**
     * Unlike parseCallInfo, every integer goes through stringToInt with BUTT, so absent or
     * malformed values become -1 and numbers never cause an exception. The tags are bare names and
     * match the first tag of that name anywhere in the message.
     */
    public static TupCall paserCallInfo(String xml) {
        TupCall tupCall = new TupCall();
        tupCall.setCallId(stringToInt(findStringElement(xml, "<callId>", "</callId>", ""), BUTT));
        tupCall.setSipAccountID(stringToInt(findStringElement(xml, "<sipaccountId>", "</sipaccountId>", ""), BUTT));
        tupCall.setCallType(stringToInt(findStringElement(xml, "<callType>", "</callType>", ""), BUTT));
        tupCall.setCallState(stringToInt(findStringElement(xml, "<callState>", "</callState>", ""), BUTT));
        tupCall.setTelNumber(findStringElement(xml, "<telNum>", "</telNum>", ""));
        tupCall.setFromDisplayName(findStringElement(xml, "<displayName>", "</displayName>", ""));
        tupCall.setReasonCode(stringToInt(findStringElement(xml, "<reasonCode>", "</reasonCode>", ""), BUTT));
        tupCall.setIsIn(stringToInt(findStringElement(xml, "<isIn>", "</isIn>", ""), BUTT));
        tupCall.setIsPassiveEnd(stringToInt(findStringElement(xml, "<isPassiveEnd>", "</isPassiveEnd>", ""), BUTT));
        tupCall.setAlertType(stringToInt(findStringElement(xml, "<alertType>", "</alertType>", ""), BUTT));
        tupCall.setIsAccept(stringToInt(findStringElement(xml, "<isAccept>", "</isAccept>", ""), BUTT));
        tupCall.setIsTimeout(stringToInt(findStringElement(xml, "<isTimeout>", "</isTimeout>", ""), BUTT));
        tupCall.setIsInLocalConf(stringToInt(findStringElement(xml, "<isInLocalConf>", "</isInLocalConf>", ""), BUTT));
        tupCall.setIsInBridgeConf(stringToInt(findStringElement(xml, "<isInBridgeConf>", "</isInBridgeConf>", ""), BUTT));
        tupCall.setCompletedElsewhere(stringToInt(findStringElement(xml, "<completedElsewhere>", "</completedElsewhere>", ""), BUTT));
        tupCall.setIsAutoAnswer(stringToInt(findStringElement(xml, "<isAutoAnswer>", "</isAutoAnswer>", ""), BUTT));
        tupCall.setAutoAnswerTime(stringToInt(findStringElement(xml, "<autoAnswerTime>", "</autoAnswerTime>", ""), BUTT));
        tupCall.setCause(stringToInt(findStringElement(xml, "<cause>", "</cause>", ""), BUTT));
        tupCall.setPresetMsg(findStringElement(xml, "<presetMsg>", "</presetMsg>", ""));
        tupCall.setIsPaging(stringToInt(findStringElement(xml, "<isPaging>", "</isPaging>", ""), BUTT));
        tupCall.setHaveSDP(stringToInt(findStringElement(xml, "<haveSDP>", "</haveSDP>", ""), BUTT));
        tupCall.setPAIHeader(stringToInt(findStringElement(xml, "<isPAIHeader>", "</isPAIHeader>", ""), BUTT));
        tupCall.setUriType(stringToInt(findStringElement(xml, "<uriType>", "</uriType>", ""), BUTT));
        tupCall.setHavePEM(stringToInt(findStringElement(xml, "<b180WithPEM>", "</b180WithPEM>", ""), BUTT));
        tupCall.setIsFwdCallForbidden(stringToInt(findStringElement(xml, "<isFwdCallForbidden>", "</isFwdCallForbidden>", ""), BUTT));
        tupCall.setIsFwdCall(stringToInt(findStringElement(xml, "<isFwdCall>", "</isFwdCall>", ""), BUTT));
        tupCall.setFwdFromNum(findStringElement(xml, "<fwdFromNum>", "</fwdFromNum>", ""));
        tupCall.setFwdFromName(findStringElement(xml, "<fwdFromName>", "</fwdFromName>", ""));
        tupCall.setTelNumTel(findStringElement(xml, "<telNumTel>", "</telNumTel>", ""));
        tupCall.setDisplayNameTel(findStringElement(xml, "<disPlayNameTel>", "</disPlayNameTel>", ""));
        tupCall.setIsShareLine(stringToInt(findStringElement(xml, "<isShareLine>", "</isShareLine>", ""), BUTT));
        tupCall.setScaLineId(stringToInt(findStringElement(xml, "<scaLineId>", "</scaLineId>", ""), BUTT));
        tupCall.setBossLineId(stringToInt(findStringElement(xml, "<bossLineId>", "</bossLineId>", ""), BUTT));
        tupCall.setIsReplace(stringToInt(findStringElement(xml, "<isReplace>", "</isReplace>", ""), BUTT));
        tupCall.setReplaceId(stringToInt(findStringElement(xml, "<replaceId>", "</replaceId>", ""), BUTT));
        tupCall.setBossNum(findStringElement(xml, "<bossNum>", "</bossNum>", ""));
        tupCall.setRmtCtrl(stringToInt(findStringElement(xml, "<rmtCtrl>", "</rmtCtrl>", ""), BUTT));
        tupCall.setSwitchId(stringToInt(findStringElement(xml, "<switchId>", "</switchId>", ""), BUTT));
        tupCall.setIsFocus(stringToInt(findStringElement(xml, "<isFocus>", "</isFocus>", ""), BUTT));
        tupCall.setServerConfType(findStringElement(xml, "<serverConfType>", "</serverConfType>", ""));
        tupCall.setServerConfID(findStringElement(xml, "<serverConfID>", "</serverConfID>", ""));
        tupCall.setOrientType(stringToInt(findStringElement(xml, "<orientType>", "</orientType>", ""), BUTT));
        tupCall.setLocalAddr(findStringElement(xml, "<localAddr>", "</localAddr>", ""));
        tupCall.setRemoteAddr(findStringElement(xml, "<remoteAddr>", "</remoteAddr>", ""));
        tupCall.setReinvieType(stringToInt(findStringElement(xml, "<reinvieType>", "</reinvieType>", ""), BUTT));
        // The send modes and the topology are converted with fromValue, which receives -1 whenever
        // their tag is absent.
        tupCall.setAudioSendMode(MediaSendMode.fromValue(stringToInt(findStringElement(xml, "<enAudioSendMode>", "</enAudioSendMode>", ""), BUTT)));
        tupCall.setVideoSendMode(MediaSendMode.fromValue(stringToInt(findStringElement(xml, "<enVideoSendMode>", "</enVideoSendMode>", ""), BUTT)));
        tupCall.setDataSendMode(MediaSendMode.fromValue(stringToInt(findStringElement(xml, "<enDataSendMode>", "</enDataSendMode>", ""), BUTT)));
        tupCall.setRemoteURI(findStringElement(xml, "<remoteURI>", "</remoteURI>", ""));
        tupCall.setConfMediaType(stringToInt(findStringElement(xml, "<confMediaType>", "</confMediaType>", ""), BUTT));
        tupCall.setConfTopology(ConfTopology.fromValue(stringToInt(findStringElement(xml, "<enConfTopology>", "</enConfTopology>", ""), BUTT)));
        tupCall.setConfSubject(findStringElement(xml, "<confSubject>", "</confSubject>", ""));
        tupCall.setIsRmtHangup(stringToInt(findStringElement(xml, "<isRmtHangup>", "</isRmtHangup>", ""), BUTT));
        tupCall.setRmtEndCallReason(findStringElement(xml, "<rmtEndCallReason>", "</rmtEndCallReason>", ""));
        tupCall.setGroupUri(findStringElement(xml, "<acGroupUri>", "</acGroupUri>", ""));
        tupCall.setBindNo(findStringElement(xml, "<acBindNo>", "</acBindNo>", ""));
        tupCall.setAutoEndPreCall(stringToInt(findStringElement(xml, "<bAutoEndPreCall>", "</bAutoEndPreCall>", ""), BUTT));
        tupCall.setUserRegType(stringToInt(findStringElement(xml, "<ulUserRegType>", "</ulUserRegType>", ""), BUTT));
        return tupCall;
    }

    /**
     * Fills conference state, entity, subject and counts, then a fixed-size user list.
     */
    public static CallCfgRegistration paserConferenceInfo(String xml) {
        CallCfgRegistration registrationInfo = new CallCfgRegistration();
        List<ConfUser> list = new ArrayList<>();
        // State and both counts default to BUTT; entity and subject default to empty text.
        int confState = stringToInt(findStringElement(xml, MSG_CONFERENCE_STATE_STA, MSG_CONFERENCE_STATE_END, ""), BUTT);
        registrationInfo.setState(confState);
        String confEntity = findStringElement(xml, MSG_CONFERENCE_ENTITY_STA, MSG_CONFERENCE_ENTITY_END, "");
        registrationInfo.setConfEntity(confEntity);
        String subject = findStringElement(xml, MSG_CONFERENCE_SUBJECT_STA, MSG_CONFERENCE_SUBJECT_END, "");
        registrationInfo.setSubject(subject);
        int maxUserCount = stringToInt(findStringElement(xml, MSG_CONFERENCE_MAXCOUNT_STA, MSG_CONFERENCE_MAXCOUNT_END, ""), BUTT);
        registrationInfo.setMaxUserCount(maxUserCount);
        int userCount = stringToInt(findStringElement(xml, MSG_CONFERENCE_CURCOUNT_STA, MSG_CONFERENCE_CURCOUNT_END, ""), BUTT);
        registrationInfo.setUserCount(userCount);
        // Always creates exactly 52 users, whatever the user count says. Slot i reads user_entity
        // and user_state with suffix i, and slots without tags get an empty entity and state BUTT,
        // so callers must filter on those values or on the user count.
        for (int i = 0; i < 52; i++) {
            ConfUser confUser = new ConfUser();
            String strEntity = findStringElement(xml, MSG_CONFERENCE_USER_ENTITY_STA + i + ">", MSG_CONFERENCE_USER_ENTITY_END + i + ">", "");
            int state = stringToInt(findStringElement(xml, MSG_CONFERENCE_USER_STATE_STA + i + ">", MSG_CONFERENCE_USER_STATE_END + i + ">", ""), BUTT);
            confUser.setEntity(strEntity);
            confUser.setState(state);
            list.add(confUser);
        }
        registrationInfo.setUsers(list);
        return registrationInfo;
    }

    /**
     * Reads accountId and flag, each defaulting to 0 when absent or malformed.
     */
    public static CallCfgAuth paserConvene(String xml) {
        CallCfgAuth convene = new CallCfgAuth();
        int nAccountId = stringToInt(findStringElement(xml, "<accountId>", "</accountId>", ""), 0);
        convene.setAccountId(nAccountId);
        int enumConve = stringToInt(findStringElement(xml, "<flag>", "</flag>", ""), 0);
        convene.setFlag(enumConve);
        return convene;
    }

    public static CallCfgUser paserCtdCallInfo(String xml) {
        CallCfgUser decodeSuccessInfo = new CallCfgUser();
        // CallId defaults to 0 and both numbers to empty text.
        int lineID = stringToInt(findStringElement(xml, "<CallId>", "</CallId>", ""), 0);
        decodeSuccessInfo.setCallId(lineID);
        String callerNumber = findStringElement(xml, "<CallerNum>", "</CallerNum>", "");
        decodeSuccessInfo.setCallerNumber(callerNumber);
        String calleeNumber = findStringElement(xml, "<CalleeNum>", "</CalleeNum>", "");
        decodeSuccessInfo.setCalleeNumber(calleeNumber);
        return decodeSuccessInfo;
    }

    public static List paserServiceRightCfg(String xml) {
        List<CallCfgProxy> list = new ArrayList<>();
        // Always returns 52 entries. Entry i comes from the Right, Register, ActiveAccessCode and
        // DeactiveAccessCode tags with suffix i; absent integers become BUTT and absent codes
        // empty text. The '>' after i keeps Right1 from matching Right10.
        for (int i = 0; i < 52; i++) {
            CallCfgProxy serviceRightCfg = new CallCfgProxy();
            int right = stringToInt(findStringElement(xml, MSG_SERVICERIGHT_CONFIG_RIGHT_STA + i + ">", MSG_SERVICERIGHT_CONFIG_RIGHT_END + i + ">", ""), BUTT);
            int register = stringToInt(findStringElement(xml, MSG_SERVICERIGHT_CONFIG_REGISTER_STA + i + ">", MSG_SERVICERIGHT_CONFIG_REGISTER_END + i + ">", ""), BUTT);
            String activeAccessCode = findStringElement(xml, MSG_SERVICERIGHT_CONFIG_ACTIVEACCESSCODE_STA + i + ">", MSG_SERVICERIGHT_CONFIG_ACTIVEACCESSCODE_END + i + ">", "");
            String deactiveAccessCode = findStringElement(xml, MSG_SERVICERIGHT_CONFIG_DEACTIVEACCESSCODE_STA + i + ">", MSG_SERVICERIGHT_CONFIG_DEACTIVEACCESSCODE_END + i + ">", "");
            serviceRightCfg.setRight(right);
            serviceRightCfg.setRegister(register);
            serviceRightCfg.setActiveAccessCode(activeAccessCode);
            serviceRightCfg.setDeactiveAccessCode(deactiveAccessCode);
            list.add(serviceRightCfg);
        }
        return list;
    }

    public static StreamCodecInfo paserStreamInfo(String xml) {
        StreamCodecInfo streamInfo = new StreamCodecInfo();
        // Reads only the audio section's encode and decode protocol names, with the same prefixed
        // tags as parseChannelInfo; no other field of the result is set.
        String encodeProtocol = findStringElement(xml, "<audioStreamInfo_encodeProtocol>", "</audioStreamInfo_encodeProtocol>", "");
        streamInfo.setEncodeProtocol(encodeProtocol);
        String decodeProtocol = findStringElement(xml, "<audioStreamInfo_decodeProtocol>", "</audioStreamInfo_decodeProtocol>", "");
        streamInfo.setDecodeProtocol(decodeProtocol);
        return streamInfo;
    }

    // Writes each declared field as a tag; items of list fields get their index appended to the tag names.
    private static String process(Object object, int i) {
        StringBuilder sb = new StringBuilder();
        try {
            // getDeclaredFields returns only fields declared on the object's own class, not
            // inherited ones, in an order the Java API does not guarantee. Static fields are
            // included and written like instance fields.
            Field[] fields = object.getClass().getDeclaredFields();
            // BUTT means top level, with no suffix; an item index such as 0 is appended to every
            // tag name written for that item, so field name in item 0 becomes <name0>.
            String suffix = (i == BUTT) ? "" : String.valueOf(i);
            for (Field field : fields) {
                // setAccessible lets private fields be read; without it field.get would throw
                // IllegalAccessException for them.
                field.setAccessible(true);
                String name = getName(field.getName());
                // String and Integer fields become one element with the value inside, and null
                // gives an empty element such as <x></x>.
                if (field.getType() == String.class || field.getType() == Integer.class) {
                    sb.append("<" + name + suffix + ">");
                    if (field.get(object) != null) {
                        sb.append(String.valueOf(field.get(object)));
                    }
                    sb.append("</" + name + suffix + ">");
                } else if (field.getType() == List.class) {
                    List list = (List) field.get(object);
                    // A null list writes nothing, not even a Size tag. A non-null list writes
                    // <nameSize>n</nameSize> and then each item's fields flat, with no wrapper
                    // element; for example, a list field users holding two items with field id
                    // gives <usersSize>2</usersSize><id0>..</id0><id1>..</id1>.
                    if (list != null) {
                        sb.append("<" + name + suffix + "Size>");
                        sb.append(String.valueOf(list.size()));
                        sb.append("</" + name + suffix + "Size>");
                        int itemIndex = 0;
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            // Each item is processed with its own position, so a list inside item
                            // 0 writes a Size tag suffixed with 0. A null item throws
                            // NullPointerException at getClass, which the catch below does not
                            // handle.
                            sb.append(process(it.next(), itemIndex));
                            itemIndex++;
                        }
                    }
                } else {
                    // Every other type, including primitives that field.get boxes, is written with
                    // toString; an int field count holding 3 becomes <count>3</count>.
                    sb.append("<" + name + suffix + ">");
                    if (field.get(object) != null) {
                        sb.append(field.get(object).toString());
                    }
                    sb.append("</" + name + suffix + ">");
                }
            }
        } catch (IllegalAccessException e) {
            // On IllegalAccessException the stack trace is printed and the text built so far is
            // returned, so output can stop part-way through an object without any error reaching
            // the caller.
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Returns defaultValue for null, empty or unparsable text. Float.parseFloat trims surrounding
     * whitespace and accepts forms such as "1e3" or "NaN", so those parse rather than fall back.
     */
    public static float stringToFloat(String str, float defaultValue) {
        if (str != null) {
            if (str.equals("")) {
                return defaultValue;
            }
            try {
                return Float.parseFloat(str);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Integer.parseInt does not trim, so " 5" falls back to the default. A leading '+' or '-' is
     * accepted, and values beyond the int range, e.g. "3000000000", also fall back; the parsers
     * above pass BUTT or 0 as the default.
     */
    public static int stringToInt(String str, int defaultValue) {
        if (str != null) {
            if (str.equals("")) {
                return defaultValue;
            }
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Same rules as stringToInt over the long range, so "3000000000" parses here while text with
     * spaces or a decimal point returns the default.
     */
    public static long stringToLong(String str, long defaultValue) {
        if (str != null) {
            if (str.equals("")) {
                return defaultValue;
            }
            try {
                return Long.parseLong(str);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
