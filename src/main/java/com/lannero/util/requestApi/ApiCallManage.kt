/*
 * Sends authenticated REST requests to the app's backend through the Retrofit interface from
 * getApiInterface() and reports results through a CommonApiResponseInterface supplied by the
 * caller. Requests follow one of two paths. Plain methods build a Call and enqueue it with a
 * per-request callback object. Suspend methods await a Response inline and, on HTTP 403, set
 * tokenExpired and hand callGetTokenApi an object holding the same arguments and count. Most
 * requests first compare their intRetryCount with retryCount and report onApiFailure(null) on a
 * match, which ends a refresh-and-resend chain; building the manager also reads the device
 * location, and one helper copies picked video content to a private file.
 */
package com.lannero.util.requestApi

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import com.lannero.model.APIUserReportDetailModel
import com.lannero.model.AgoraTokenModel
import com.lannero.model.apiparamsmodel.APIDetailsObjectModel
import com.lannero.model.apiparamsmodel.AddRoomMamber
import com.lannero.model.apiparamsmodel.CommentData
import com.lannero.model.apiparamsmodel.NotificationParamsModel.notificationRequestdata
import com.lannero.model.apiparamsmodel.PushNotificationModel
import com.lannero.model.apiparamsmodel.UnlikeYearMonth
import com.lannero.model.apiresponsemodel.APIDetailsModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.APIPostReasonModel
import com.lannero.model.apiresponsemodel.APIReportDetailsModel
import com.lannero.model.apiresponsemodel.APIStatusModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel.CommentsModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel.SubCommentsModel
import com.lannero.model.apiresponsemodel.PostCommentModel
import com.lannero.model.apiresponsemodel.PostEditCommentModel
import com.lannero.model.apiresponsemodel.RecentPostModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.RoomMediaModel
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.util.services.Gps
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import timber.log.Timber

/**
 * Holds the Context used for location and file access, plus the latest Call of several endpoints.
 * One manager can drive many requests, and each assignment to a handle field replaces the previous
 * value, so a handle refers only to the newest request stored in it.
 */
class ApiCallManage(var contextsub: Context) : BaseApiManager() {

    /**
     * Replaced with a new Gps each time getLocation runs and read only there.
     */
    private var gpsTracker : Gps? = null

    /**
     * Call handles kept on the manager so a pending request can be reached later, though cancelAPI
     * cancels only deletePostCall and recentPostCall. deleteCommentCall is shared by deleteComment
     * and deleteReplyComment, and postEditcomment is shared by updateComment and editReplyComment,
     * so the later of two such calls overwrites the earlier handle.
     */
    var deletePostCall: Call<APIErrorModel>? = null
    var recentPostCall: Call<RecentPostModel>? = null
    var deleteRoomCall: Call<APIErrorModel>? = null
    var deleteMemberCall: Call<APIErrorModel>? = null
    var getPostByIdCall: Call<PostCommentModel>? = null
    var removeRoomMember: Call<RoomDetailModel>? = null
    var deleteCommentCall: Call<APIErrorModel>? = null
    var postEditcomment: Call<PostEditCommentModel>? = null
    var deleteAccount: Call<APIErrorModel>? = null
    var roomMediaCall: Call<RoomMediaModel>? = null
    var agoraToken: Call<APIDetailsModel>? = null
    var postNotification: Call<ResponseBody>? = null
    var reportReason: Call<APIPostReasonModel>? = null
    var report: Call<APIReportDetailsModel>? = null
    var sendFriendRequestApiCall: Call<FriendRequestSendReceiveModel>? = null
    var saveroomvisibletoggle: Call<APIDetailsObjectModel>? = null
    var sendDataNotificationtoUserList: Call<APIStatusModel>? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    var isRoomDeleted :Boolean = false

    /**
     * Reads the location as soon as the manager is built. When the tracker can supply a position,
     * latestLatitude and latestLongtitude are set before any request method runs; when it cannot,
     * construction itself calls showSettingsAlert.
     */
    init {
        getLocation()
    }


    fun getLocation() {

        // Each call builds a fresh tracker bound to contextsub rather than reusing the previous
        // one.
        gpsTracker = Gps(contextsub)
        if (gpsTracker!!.canGetLocation()) {

            // The coordinates are stored as text and overwrite whatever an earlier call left.
            latestLatitude = gpsTracker!!.getLatitude().toString()
            latestLongtitude = gpsTracker!!.getLongitude().toString()

            Timber.i("get my location called")
            Timber.i("lat ${latestLatitude}longg ${latestLongtitude}")
            
        } else {
            // With no position available, the stored coordinates stay as they were and only the
            // tracker's showSettingsAlert is called.
            gpsTracker!!.showSettingsAlert()
        }

    }

    /*******************  Asynchronous ApiCallManage  1*********************/

    fun deletePost(
        data: GetRoomAllPostResponseModel.postData,
        callback: CommonApiResponseInterface,
        intRetryCount: Int = 0
    ) {
              // This guard ends the retry chain: a call whose count equals retryCount sends
              // nothing and reports onApiFailure(null). For example, with retryCount 3, attempts
              // carrying 0, 1 and 2 go out and the one carrying 3 fails at once. A first call from
              // outside uses the default count 0.
              if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }

        // The token is read from shared preferences each time an attempt is built, so an attempt
        // made after a token refresh sends whatever token is stored at that moment. The header
        // value is "Bearer " followed by the stored string.
        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // The request path takes the room id from the post's room_id object and the id of the post
        // itself.
        deletePostCall = getApiInterface().deletePost(data.room_id.id, data.id, Encodetoken)

        // This method only enqueues the request. The HTTP result is handled in DeletePostCallback,
        // which receives this manager, the caller's callback, the post and the current count, so
        // nothing more is reported from here.
        deletePostCall!!.enqueue(
            DeletePostCallback(
                this,
                callback,
                data, intRetryCount
            )
        )
    }
    /*******************  Asynchronous ApiCallManage  1*********************/

    /*******************  Asynchronous ApiCallManage  2*********************/
    fun deleteRoom(
        item: RoomDetailModel?,
        callback: CommonApiResponseInterface,
        intRetryCount: Int = 0
    ) {
        // The guard runs before item is touched, so a null item still yields onApiFailure(null)
        // once the count has run out.
        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // Past the guard, item must be non-null: a null item throws from item!! outside any try,
        // so the exception reaches the caller instead of the callback.
        deleteRoomCall = getApiInterface().deleteRoom(item!!.id, Encodetoken)

        deleteRoomCall!!.enqueue(
            DeleteRoomCallback(
                this,
                callback,
                item, intRetryCount
            )
        )
    }

    /*******************  Asynchronous ApiCallManage  3*********************/
    fun deleteMember(
        item: GetRoomAllPostResponseModel,
        roomMemberUserId: Int = 0,
        callback: CommonApiResponseInterface,
        intRetryCount: Int = 0
    ) {
        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }

        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // The room id comes from the model's room, and roomMemberUserId names the user. Because
        // roomMemberUserId has a default but sits before callback, callers either pass it
        // positionally or name the callback argument.
        deleteMemberCall =
            getApiInterface().deleteMember(item.room.id, roomMemberUserId, Encodetoken)
        // DeleteMemberCallback is given both the model and the user id, so it holds every argument
        // deleteMember was called with.
        deleteMemberCall!!.enqueue(
            DeleteMemberCallback(
                this,
                callback,
                item, roomMemberUserId, intRetryCount
            )
        )
    }

    /*******************  Asynchronous ApiCallManage  4*********************/
    fun getPostById(
        postId: Int,
        callback: CommonApiResponseInterface,
        intRetryCount: Int = 0
    ) {

        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        getPostByIdCall = getApiInterface().getPostById(postId, Encodetoken)
        // The result is delivered through GetPostByIdCallback, which receives only the post id and
        // the count, not any model.
        getPostByIdCall!!.enqueue(
            GetPostByIdCallback(
                this,
                callback,
                postId, intRetryCount
            )
        )
    }


    // delete comment api called
    /*******************  Asynchronous ApiCallManage  5*********************/
    fun deleteComment(
        roomId: Int,
        commentId: Int,
        callback: CommonApiResponseInterface,
        intRetryCount: Int = 0
    ) {
        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // Any pending comment or reply deletion stored here loses its handle to this new Call.
        deleteCommentCall = getApiInterface().deleteComment(roomId, commentId, Encodetoken)
        deleteCommentCall!!.enqueue(
            DeleteCommentCallback(
                this,
                callback,
                roomId, commentId, intRetryCount
            )
        )
    }

    /*******************  Asynchronous ApiCallManage  6*********************/
    fun updateComment(
        commentId: Int,
        commetData: CommentData,
        callback: CommonApiResponseInterface,
        intRetryCount: Int = 0
    ) {
        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // Sends the CommentData body to the edit endpoint for commentId. It shares the
        // postEditcomment handle with editReplyComment.
        postEditcomment = getApiInterface().editComment(commentId, commetData, Encodetoken)
        postEditcomment!!.enqueue(
            UpdateCommentCallback(
                this,
                callback,
                commentId, commetData, intRetryCount
            )
        )
    }

    /*******************  Asynchronous ApiCallManage  7*********************/
    fun deleteReplyComment(
        roomId: Int,
        commentId: Int,
        callback: CommonApiResponseInterface,
        intRetryCount: Int = 0
    ) {
        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // Has the same shape as deleteComment but calls the reply endpoint and answers through
        // DeleteReplyCommentCallback, while reusing the deleteCommentCall field.
        deleteCommentCall =
            getApiInterface().deleteReplyComment(roomId, commentId, Encodetoken)
        deleteCommentCall!!.enqueue(
            DeleteReplyCommentCallback(
                this,
                callback,
                roomId, commentId, intRetryCount
            )
        )
    }

    /*******************  Asynchronous ApiCallManage  8*********************/
    fun editReplyComment(
        commentId: Int,
        commetData: CommentData,
        callback: CommonApiResponseInterface,
        intRetryCount: Int = 0
    ) {
        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // Has the same shape as updateComment but calls the reply edit endpoint and answers
        // through EditReplyCommentCallback.
        postEditcomment =
            getApiInterface().editReplyComment(commentId, commetData, Encodetoken)
        postEditcomment!!.enqueue(
            EditReplyCommentCallback(
                this,
                callback,
                commentId, commetData, intRetryCount
            )
        )
    }

    /*******************  Asynchronous ApiCallManage  9*********************/
    fun deleteAccount(callback: CommonApiResponseInterface, intRetryCount: Int = 0) {
        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // No id is sent; the bearer token is the only thing that identifies the account.
        deleteAccount = getApiInterface().deleteAccount(Encodetoken)
        deleteAccount!!.enqueue(DeleteAccountCallback(this, callback, intRetryCount))
    }


    /*******************  Asynchronous ApiCallManage  10*********************/
    fun roomAllMedia(roomId: Int, callback: CommonApiResponseInterface, intRetryCount: Int = 0) {
        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // RoomAllMediaCallback receives the room id as well, so the outcome handler knows which
        // room's media was requested.
        roomMediaCall = getApiInterface().roomAllMedia(roomId, Encodetoken)
        roomMediaCall!!.enqueue(
            RoomAllMediaCallback(
                this, callback, roomId, intRetryCount
            )
        )
    }


    /**
     * Suspends until the response arrives instead of enqueueing it, so it must be called from a
     * coroutine. A success passes the decoded body to onApiResponse, a 403 starts the token path,
     * and any other error status reports the error body's text, or null when that text is blank.
     */
    suspend fun addPostComment(
        roomId: Int,
        postId: Int,
        detailId: Int,
        mCommentsModel: CommentsModel,
        callback: CommonApiResponseInterface,
        intRetryCount: Int = 0
    ) {
        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }

        try {
            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
            // The await happens here. An exception thrown here, or by the callback methods called
            // below, lands in the catch blocks at the end.
            val response = getApiInterface().addPostComment(
                roomId,
                postId,
                detailId,
                Encodetoken,
                mCommentsModel
            )
            if (response.isSuccessful) {
                // A successful response with a null body throws at body()!!, and the Throwable
                // catch turns that into onApiFailure(null). An exception thrown inside
                // onApiResponse is caught the same way and reported as a failure after the
                // response was already delivered.
                callback.onApiResponse(response.body()!!)
            } else {

                val errorResponse = response.errorBody()!!
                // The error body is read before the status check because string() consumes the
                // stream, and it can be read only once. The text is used only in the non-403
                // branch.
                val msg = errorResponse.string()
                 // Only status 403 is treated as an expired token. A 401 or any other error status
                 // goes to the message branch.
                 if (response.code() == 403) {

                    // refresh the token, then repeat this request
                    tokenExpired = true

                    // AddPostCommentTokenApi carries every argument plus intRetryCount as
                    // received. No callback method runs here, so the caller hears nothing until
                    // the token path reports.
                    callGetTokenApi(
                        AddPostCommentTokenApi(
                            this, roomId, postId,
                            detailId,
                            mCommentsModel,
                            callback,
                            intRetryCount
                        )
                    )
                } else {

                    // The body text is passed on raw and unparsed, so a JSON error body reaches
                    // the caller as JSON. An empty or whitespace-only body reports null.
                    if (msg.isNotBlank())
                        callback.onApiFailure(msg)
                    else
                        callback.onApiFailure(null)
                }
            }
        } catch (httpException: HttpException) {

            // An HttpException reports its message. Any other Throwable, including IO failures and
            // failed null assertions, reports null.
            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {

            callback.onApiFailure(null)
        }
    }

    /**
     * Follows the same flow as addPostComment, with commentId added. A 403 hands
     * AddCommentLikeTokenApi all four ids, the model and the count.
     */
    suspend fun addCommentLike(
        roomId: Int, postId: Int, detailId: Int, commentId: Int,
        mCommentsModel: CommentsModel,
        callback: CommonApiResponseInterface, intRetryCount: Int = 0
    ) {

        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }

        try {

            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
            val response = getApiInterface().addCommentLike(
                roomId, postId, detailId, commentId, Encodetoken,
                mCommentsModel
            )
            if (response.isSuccessful) {
                callback.onApiResponse(response.body()!!)
            } else {

                val errorResponse = response.errorBody()!!
                val msg = errorResponse.string()
                if (response.code() == 403) {

                    tokenExpired = true

                    callGetTokenApi(
                        AddCommentLikeTokenApi(
                            this, roomId, postId, detailId,
                            commentId, mCommentsModel, callback, intRetryCount
                        )
                    )
                } else {

                    if (msg.isNotBlank())
                        callback.onApiFailure(msg)
                    else
                        callback.onApiFailure(null)
                }
            }
        } catch (httpException: HttpException) {

            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {

            callback.onApiFailure(null)
        }
    }

    /**
     * Follows the addPostComment flow but posts a SubCommentsModel under commentId.
     * AddPostSubCommentTokenApi receives the same values on a 403.
     */
    suspend fun addPostSubComment(
        roomId: Int, postId: Int, detailId: Int, commentId: Int,
        mCommentsModel: SubCommentsModel,
        callback: CommonApiResponseInterface, intRetryCount: Int = 0
    ) {

        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }

        try {

            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
            val response = getApiInterface().addPostSubComment(
                roomId, postId, detailId, commentId, Encodetoken,
                mCommentsModel
            )
            if (response.isSuccessful) {
                callback.onApiResponse(response.body()!!)
            } else {

                val errorResponse = response.errorBody()!!
                val msg = errorResponse.string()
                if (response.code() == 403) {

                    tokenExpired = true

                    callGetTokenApi(
                        AddPostSubCommentTokenApi(
                            this, roomId, postId, detailId,
                            commentId, mCommentsModel, callback, intRetryCount
                        )
                    )
                } else {

                    if (msg.isNotBlank())
                        callback.onApiFailure(msg)
                    else
                        callback.onApiFailure(null)
                }
            }
        } catch (httpException: HttpException) {

            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {

            callback.onApiFailure(null)
        }
    }

    /**
     * Follows the addPostComment flow with five ids. postCommentDataId identifies the sub comment,
     * and all five ids are forwarded on a 403.
     */
    suspend fun addSubCommentLike(
        roomId: Int, postId: Int, detailId: Int, commentId: Int, postCommentDataId: Int,
        mCommentsModel: SubCommentsModel,
        callback: CommonApiResponseInterface, intRetryCount: Int = 0
    ) {

        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }

        try {
            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
            val response = getApiInterface().addSubCommentLike(
                roomId, postId, detailId, commentId, postCommentDataId,
                Encodetoken, mCommentsModel
            )
            if (response.isSuccessful) {
                callback.onApiResponse(response.body()!!)
            } else {

                val errorResponse = response.errorBody()!!
                val msg = errorResponse.string()
                if (response.code() == 403) {

                    tokenExpired = true

                    callGetTokenApi(
                        AddSubCommentLikeTokenCallback(
                            this, roomId, postId,
                            detailId, commentId, postCommentDataId,
                            mCommentsModel, callback, intRetryCount
                        )
                    )
                } else {

                    if (msg.isNotBlank())
                        callback.onApiFailure(msg)
                    else
                        callback.onApiFailure(null)
                }
            }
        } catch (httpException: HttpException) {

            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {

            callback.onApiFailure(null)
        }
    }

    /**
     * Awaits the response inline and does not assign recentPostCall, so cancelAPI cannot stop this
     * request.
     */
    suspend fun recentPost(pageNo: Int, callback: CommonApiResponseInterface, intRetryCount: Int = 0) {

        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }
        try {

            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
            // The second argument is always 5, so the page size is fixed here and the caller
            // chooses only pageNo.
            val response = getApiInterface().recentPost(pageNo, 5, Encodetoken)
            if (response.isSuccessful) {

                callback.onApiResponse(response.body()!!)

            } else {

                val errorResponse = response.errorBody()!!

                val msg = errorResponse.string()

                if (response.code() == 403) {

                    tokenExpired = true

                    callGetTokenApi(
                        RecentPostTokenApi(
                            this, pageNo, callback, intRetryCount
                        )
                    )
                } else {

                    if (msg.isNotBlank())

                        callback.onApiFailure(msg)

                    else

                        callback.onApiFailure(null)
                }
            }
        } catch (httpException: HttpException) {

            callback.onApiFailure(httpException.message)

        } catch (exception: Throwable) {

            callback.onApiFailure(null)
        }
    }

    /**
     * Posts the AddRoomMamber object as the body. On a 403, AddRoomMemberTokenApi keeps that same
     * object.
     */
    suspend fun addRoomMember(
        mamber: AddRoomMamber, callback: CommonApiResponseInterface, intRetryCount: Int = 0
    ) {

        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }
        try {
            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
            val response = getApiInterface().addRoomMember(mamber, Encodetoken)
            if (response.isSuccessful) {

                callback.onApiResponse(response.body()!!)
            } else {

                val errorResponse = response.errorBody()!!
                val msg = errorResponse.string()

                if (response.code() == 403) {

                    tokenExpired = true

                    callGetTokenApi(
                        AddRoomMemberTokenApi(
                            this, mamber, callback, intRetryCount
                        )
                    )
                } else {

                    if (msg.isNotBlank())
                        callback.onApiFailure(msg)
                    else
                        callback.onApiFailure(null)
                }
            }
        } catch (httpException: HttpException) {

            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {

            callback.onApiFailure(null)
        }
    }

    /**
     * Not a suspend function: it enqueues the request, and its response type is RoomDetailModel
     * rather than an error model.
     */
    fun removeRoomMember(
        roomId: Int, userId: Int,
        callback: CommonApiResponseInterface, intRetryCount: Int = 0,
    ) {
        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        try {

            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

            removeRoomMember = getApiInterface().removeMember(roomId, userId, Encodetoken)
            // The try covers only building and enqueueing the call; request failures arrive
            // through the callback, not these catch blocks.
            removeRoomMember!!.enqueue(
                RemoveRoomMemberCallback(
                    this,
                    callback,
                    roomId,
                    userId,
                    intRetryCount
                )
            )
        } catch (httpException: HttpException) {
            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {
            callback.onApiFailure(null)
        }
    }

    /**
     * Sends a multipart request that combines named text parts from map with file parts from
     * imageVideoParts.
     */
    suspend fun updatePost(
        map: HashMap<String, RequestBody>, imageVideoParts: ArrayList<MultipartBody.Part>,
        callback: CommonApiResponseInterface, intRetryCount: Int = 0
    ) {

        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }
        try {
            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
            val response = getApiInterface().updatePostById(map, imageVideoParts, Encodetoken)
            if (response.isSuccessful) {
                callback.onApiResponse(response.body()!!)
            } else {

                val errorResponse = response.errorBody()!!
                val msg = errorResponse.string()

                if (response.code() == 403) {

                    tokenExpired = true

                    // The refresh object keeps the same map and parts list, so a repeat works from
                    // the RequestBody values built for this attempt.
                    callGetTokenApi(
                        UpdatePostTokenCallback(
                            this, map, imageVideoParts, callback, intRetryCount
                        )
                    )
                } else {

                    if (msg.isNotBlank())
                        callback.onApiFailure(msg)
                    else
                        callback.onApiFailure(null)
                }
            }
        } catch (httpException: HttpException) {
            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {
            callback.onApiFailure(null)
        }
    }

    /**
     * The endpoint is given postId first and roomId second.
     */
    suspend fun sharePost(
        postId: Int, roomId: Int,
        callback: CommonApiResponseInterface, intRetryCount: Int = 0,
    ) {

        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }

        try {

            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
            val response = getApiInterface().sharePostToOtherRoom(postId, roomId, Encodetoken)

            if (response.isSuccessful) {
                callback.onApiResponse(response.body()!!)
            } else {

                val errorResponse = response.errorBody()!!

                val msg = errorResponse.string()

                if (response.code() == 403) {

                    tokenExpired = true

                    callGetTokenApi(
                        SharePostTokenCallback(
                            this, postId, roomId, callback, intRetryCount
                        )
                    )
                } else {

                    if (msg.isNotBlank())
                        callback.onApiFailure(msg)
                    else
                        callback.onApiFailure(null)
                }
            }
        } catch (httpException: HttpException) {

            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {

            callback.onApiFailure(null)
        }
    }

    /**
     * approvalStatus is passed through as an Int. Its meaning is set by the server, not checked
     * here.
     */
    suspend fun acceptRoomMember(
        roomId: Int,
        approvalStatus: Int,
        userId: Int,
        callback: CommonApiResponseInterface,
        intRetryCount: Int = 0
    ) {
        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }
        try {
            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
            val response = getApiInterface().acceptRoomMember(
                roomId, approvalStatus, userId, Encodetoken
            )
            if (response.isSuccessful) {
                callback.onApiResponse(response.body()!!)
            } else {

                val errorResponse = response.errorBody()!!
                val msg = errorResponse.string()

                if (response.code() == 403) {

                    tokenExpired = true

                    // AcceptRoomMemberTokenApi receives roomId, approvalStatus and userId in the
                    // same order as the request.
                    callGetTokenApi(
                        AcceptRoomMemberTokenApi(
                            this, roomId,
                            approvalStatus, userId, callback, intRetryCount
                        )
                    )
                } else {

                    if (msg.isNotBlank())
                        callback.onApiFailure(msg)
                    else
                        callback.onApiFailure(null)
                }
            }
        } catch (httpException: HttpException) {
            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {
            callback.onApiFailure(null)
        }
    }

    // copies the content behind the uri into filesDir/VideoPreview/temp.mp4
    suspend fun createTemporaryFile(uri1: Uri?, getVideoFile: (File) -> Unit) {
        // Reports nothing to a CommonApiResponseInterface. Any failure, including a null uri1 or a
        // descriptor that cannot be opened, is logged under "tag", and getVideoFile is then never
        // called.
        try {

            // file is the VideoPreview directory, and it is created along with any missing
            // parents.
            val file = File(contextsub.filesDir, "/VideoPreview/")

            if (!file.exists()) {
                file.mkdirs()
            }
            // root points at the same temp.mp4 path that is written below, so each call overwrites
            // the previous copy.
            val root = File(contextsub.filesDir, "/VideoPreview/temp.mp4")
            if (!file.exists()) {
                file.delete()
            }

            // Opens the content read-only. The !! on both uri1 and the returned descriptor means a
            // null in either place throws into the Exception catch.
            val pfd: ParcelFileDescriptor = contextsub.contentResolver.openFileDescriptor(uri1!!, "r")!!
            val fileDescriptor = pfd.fileDescriptor

            val inputStream = FileInputStream(fileDescriptor)
            // FileOutputStream without append truncates any earlier temp.mp4 before writing.
            val outputStream: OutputStream = FileOutputStream(file.path + "/temp.mp4")
            val buf = ByteArray(1024)
            var len: Int
            // Copies 1024 bytes at a time until read returns -1. For example, a 2,500-byte source
            // is written as 1,024, 1,024 and 452 bytes, and the next read returns -1 and ends the
            // loop.
            while (inputStream.read(buf).also { len = it } != -1) outputStream.write(buf, 0, len)
            inputStream.close()
            outputStream.flush()
            outputStream.close()

            // Runs only after both streams are closed, so the consumer receives the finished file.
            getVideoFile(root)

        } catch (ex: FileNotFoundException) {

            Log.e("tag", ex.message)

        } catch (ex: Exception) {

            Log.e("tag", ex.message)
        }
    }

    /**
     * Fetches post history for a single year. A 403 passes the year and count to
     * PostHistoryByYearTokenCallback.
     */
    suspend fun getPostHistoryByYear(
        year: Int,
        callback: CommonApiResponseInterface,
        intRetryCount: Int = 0
    ) {
        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }
        try {
            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
            val response = getApiInterface().getPostHistoryByYear(year, Encodetoken)
            if (response.isSuccessful) {
                callback.onApiResponse(response.body()!!)
            } else {

                val errorResponse = response.errorBody()!!
                val msg = errorResponse.string()

                if (response.code() == 403) {

                    tokenExpired = true

                    callGetTokenApi(
                        PostHistoryByYearTokenCallback(
                            this, year, callback, intRetryCount
                        )
                    )
                } else {

                    if (msg.isNotBlank())
                        callback.onApiFailure(msg)
                    else
                        callback.onApiFailure(null)
                }
            }
        } catch (httpException: HttpException) {
            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {
            callback.onApiFailure(null)
        }
    }

    /**
     * Takes month before year, and the endpoint and GetPostHistoryByMonthCallback receive them in
     * that same order.
     */
    suspend fun getPostHistoryByMonth(
        month: Int, year: Int,
        callback: CommonApiResponseInterface, intRetryCount: Int = 0
    ) {
        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }
        try {
            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
            val response = getApiInterface().getPostHistoryByMonth(month, year, Encodetoken)
            if (response.isSuccessful) {
                callback.onApiResponse(response.body()!!)
            } else {

                val errorResponse = response.errorBody()!!
                val msg = errorResponse.string()

                if (response.code() == 403) {
                    tokenExpired = true

                    callGetTokenApi(
                        GetPostHistoryByMonthCallback(
                            this,
                            month,
                            year,
                            callback,
                            intRetryCount
                        )
                    )
                } else {

                    if (msg.isNotBlank())
                        callback.onApiFailure(msg)
                    else
                        callback.onApiFailure(null)
                }
            }
        } catch (httpException: HttpException) {
            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {
            callback.onApiFailure(null)
        }
    }


    /**
     * Sends the whole list of UnlikeYearMonth entries in one request, however many it holds.
     */
    suspend fun multiUnlikeYearMonth(
        monthYear: ArrayList<UnlikeYearMonth>,
        callback: CommonApiResponseInterface, intRetryCount: Int = 0
    ) {

        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        try {
            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
            val response =
                getApiInterface().multiUnlikeYearMonth(monthYear, Encodetoken)
            if (response.isSuccessful) {
                callback.onApiResponse(response.body()!!)
            } else {

                val errorResponse = response.errorBody()!!
                val msg = errorResponse.string()

                if (response.code() == 403) {

                    tokenExpired = true
                    callGetTokenApi(
                        MultiUnlikeYearMonthTokenCallback(
                            this, monthYear, callback, intRetryCount
                        )
                    )
                } else {

                    if (msg.isNotBlank())
                        callback.onApiFailure(msg)

                    else
                        callback.onApiFailure(null)
                }
            }
        } catch (httpException: HttpException) {
            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {

            callback.onApiFailure(null)
        }
    }

    suspend fun getRoomAPI(
        type: Int, userId: Int,
        callback: CommonApiResponseInterface, intRetryCount: Int = 0
    ) {
        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        try {
            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
            // type and userId are sent as multipart text parts built by
            // AppUtil.prepareFilePartString from their decimal text, so type 2 is sent as "2".
            val response = getApiInterface().getRoomsByType(
                AppUtil.prepareFilePartString(type.toString()),
                AppUtil.prepareFilePartString(userId.toString()),
                Encodetoken
            )
            if (response.isSuccessful) {

                callback.onApiResponse(response.body()!!)
            } else {

                val errorResponse = response.errorBody()!!
                val msg = errorResponse.string()

                if (response.code() == 403) {

                    tokenExpired = true
                    callGetTokenApi(
                        RoomApiTokenCallback(
                            this, type, userId, callback, intRetryCount
                        )
                    )
                } else {

                    if (msg.isNotBlank())
                        callback.onApiFailure(msg)
                    else
                        callback.onApiFailure(null)
                }
            }
        } catch (httpException: HttpException) {
            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {
            callback.onApiFailure(null)
        }
    }


    suspend fun multiUnlikeMonth(
        commentIds: ArrayList<Int>,
        callback: CommonApiResponseInterface, intRetryCount: Int = 0
    ) {

        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        try {

            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
            // Sends every id in commentIds in a single request.
            val response = getApiInterface().multiUnlikeMonth(commentIds, Encodetoken)
            if (response.isSuccessful) {
                callback.onApiResponse(response.body()!!)
            } else {

                val errorResponse = response.errorBody()!!
                val msg = errorResponse.string()

                if (response.code() == 403) {

                    tokenExpired = true

                    callGetTokenApi(
                        MultiUnlikeMonthTokenCallback(
                            this, commentIds, callback, intRetryCount
                        )
                    )
                } else {

                    if (msg.isNotBlank())
                        callback.onApiFailure(msg)
                    else
                        callback.onApiFailure(null)
                }
            }
        } catch (httpException: HttpException) {

            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {
            // Unlike the other suspend methods, this one reports the Throwable's message rather
            // than null, and that message may itself be null.
            callback.onApiFailure(exception.message)
        }
    }

    /**
     * Cancels only the deletePost and recentPost handles. Every other stored Call keeps running
     * and its callback still receives the result.
     */
    fun cancelAPI() {

        deletePostCall?.cancel()
        recentPostCall?.cancel()
    }

    /*****************   Agora Token ******************/

    fun agoraToken(
        agoramodel: AgoraTokenModel,
        callback: CommonApiResponseInterface, intRetryCount: Int = 0
    ) {

        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }

        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // Posts the AgoraTokenModel body and stores the Call in agoraToken.
        agoraToken = getApiInterface().agoraToken(agoramodel, Encodetoken)
        // AgoraTokenCallback receives the model along with this manager, the caller's callback and
        // the count.
        agoraToken!!.enqueue(AgoraTokenCallback(this, callback,agoramodel, intRetryCount))
    }

    /*****************  To Sent  Notification******************/

    fun postNotification(
        notificationData: notificationRequestdata,
        callback: CommonApiResponseInterface,
        intRetryCount: Int = 0
    ) {

        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }

        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // Sends the notificationRequestdata body, and the raw ResponseBody is delivered to
        // PostNotificationCallback.
        postNotification = getApiInterface().sendNotificationData(notificationData, Encodetoken)
        postNotification!!.enqueue(
            PostNotificationCallback(
                this,
                callback,
                notificationData, intRetryCount
            )
        )
    }

    /*****************   Report Reason ******************/

    fun reportReason(
        callback: CommonApiResponseInterface, intRetryCount: Int = 0
    ) {

        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }
        try {

            val Encodetoken =
                "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

            // Only the token is sent; the request has no other parameters.
            reportReason = getApiInterface().reportReason(Encodetoken)

            // As in removeRoomMember, the catch blocks cover only building and enqueueing.
            reportReason!!.enqueue(
                ReportReasonCallback(
                    this, callback, intRetryCount
                )
            )
        } catch (httpException: HttpException) {

            callback.onApiFailure(httpException.message)
        } catch (exception: Throwable) {

            callback.onApiFailure(null)
        }
    }

    /*****************   Report ******************/

    fun report(
        userReportDetail: APIUserReportDetailModel,
        callback: CommonApiResponseInterface, intRetryCount: Int = 0
    ) {

        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }
        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // Posts the APIUserReportDetailModel body. ReportCallback receives the same model and the
        // count.
        report = getApiInterface().report(userReportDetail, Encodetoken)
        report!!.enqueue(
            ReportCallback(
                this, callback,
                userReportDetail, intRetryCount
            )
        )
    }

    fun getAllSkipUsers(callback: CommonApiResponseInterface, intRetryCount: Int = 0) {
        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")
        // The Call is kept only in a local, so this manager holds no handle to it and cancelAPI
        // cannot reach it.
        val respons = getApiInterface().getSkipUserList(Encodetoken)
        respons!!.enqueue(
            GetAllSkipUsersCallback(this, callback, intRetryCount)
        )
    }

    fun saveroomvisibletoggle(callback: CommonApiResponseInterface, intRetryCount: Int = 0) {

        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // Only the token is sent.
        saveroomvisibletoggle = getApiInterface().saveroomvisibletoggle(Encodetoken)
        saveroomvisibletoggle!!.enqueue(
            SaveRoomVisibleToggleCallback(
                this,
                callback, intRetryCount
            )
        )
    }

    fun getAllLanneRoFriends(callback: CommonApiResponseInterface, intRetryCount: Int = 0) {

        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // Stored in sendFriendRequestApiCall, whose Call type matches the
        // FriendRequestSendReceiveModel result of this endpoint.
        sendFriendRequestApiCall = getApiInterface().getAllLoggedUserFriendList(Encodetoken)
        sendFriendRequestApiCall!!.enqueue(
            GetAllLanneRoFriendsCallback(
                this, callback,
                intRetryCount
            )
        )
    }


    fun notifyTaggedUsers(
        item: PushNotificationModel?,
        callback: CommonApiResponseInterface, intRetryCount: Int = 0
    ) {

        if (intRetryCount == retryCount) {

            callback.onApiFailure(null)
            return
        }

        val Encodetoken =
            "Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token")

        // item must be non-null; a null item throws from item!! to the caller, outside any try.
        sendDataNotificationtoUserList =
            getApiInterface().sendDataNotificationtoUserList(item!!, Encodetoken)
        // NotifyTaggedUsersCallback receives only the caller's callback, not this manager, the
        // item or the count, unlike the other callbacks in this class.
        sendDataNotificationtoUserList!!.enqueue(
                NotifyTaggedUsersCallback(callback)
            )
    }

    /*****************   Sign-up passcode ******************/

    fun verifyPasscode(otp: String, signupToken: String, callback: CommonApiResponseInterface) {
        // Has no retry guard and no bearer header: the request carries only otp and signupToken.
        // ResendOnTokenCallback gets count 0 and an empty resend lambda, so any resend it triggers
        // does nothing.
        getApiInterface().verifyPasscode(otp, signupToken)
            .enqueue(ResendOnTokenCallback(this, callback, 0) {})
    }

    /**
     * Wired the same way as verifyPasscode, with signupToken as the only argument.
     */
    fun resendPasscode(signupToken: String, callback: CommonApiResponseInterface) {
        getApiInterface().resendPasscode(signupToken)
            .enqueue(ResendOnTokenCallback(this, callback, 0) {})
    }

    /*****************   Ads videos ******************/

    fun getAdsVideosApiCall(userId: Int, callback: CommonApiResponseInterface, intRetryCount: Int = 0): Unit =
        sendWithToken(callback, intRetryCount, { getAdsVideosApiCall(userId, callback, it) }) { getApiInterface().getAdsVideos(userId, it) }

    /**
     * Each ads method hands sendWithToken a resend lambda that calls the same method again with
     * the count it is given. A repeat therefore rebuilds the Call and rereads the stored token
     * from the start.
     */
    fun postAdVideoLikeApiCall(videoId: Int, userId: Int, callback: CommonApiResponseInterface, intRetryCount: Int = 0): Unit =
        sendWithToken(callback, intRetryCount, { postAdVideoLikeApiCall(videoId, userId, callback, it) }) { getApiInterface().postAdVideoLike(videoId, userId, it) }

    fun postAdVideoDisLikeApiCall(videoId: Int, userId: Int, callback: CommonApiResponseInterface, intRetryCount: Int = 0): Unit =
        sendWithToken(callback, intRetryCount, { postAdVideoDisLikeApiCall(videoId, userId, callback, it) }) { getApiInterface().postAdVideoDisLike(videoId, userId, it) }

    /**
     * The like, dislike and view methods share one shape, passing videoId and then userId to the
     * endpoint, with the token added by sendWithToken.
     */
    fun postAdVideoViewApiCall(videoId: Int, userId: Int, callback: CommonApiResponseInterface, intRetryCount: Int = 0): Unit =
        sendWithToken(callback, intRetryCount, { postAdVideoViewApiCall(videoId, userId, callback, it) }) { getApiInterface().postAdVideoView(videoId, userId, it) }

    /** Sends the call made with the saved token; a refused token is refreshed and [resend] sends it again, up to retryCount. */
    private fun <T> sendWithToken(callback: CommonApiResponseInterface, intRetryCount: Int, resend: (Int) -> Unit, call: (String) -> Call<T>) {
        // The same guard as elsewhere, and the only place where the ads methods and their resends
        // check the count.
        if (intRetryCount == retryCount) {
            callback.onApiFailure(null)
            return
        }
        // The call lambda receives the complete "Bearer " string, which each ads method forwards
        // unchanged. ResendOnTokenCallback gets this manager, the caller's callback, the current
        // count and resend.
        call("Bearer " + SharedPreferencesUtil(LanneRoApplication.getInstance()).getStringPreferences("token"))
            .enqueue(ResendOnTokenCallback(this, callback, intRetryCount, resend))
    }

    /**
     * Edit of the old EditPost screen: the text goes as "textData" of /updatepost, and the picked
     * video only when containVideo is 1. The mention ids are already in the text.
     */
    suspend fun EditPost(
        postId: Int, text: String, videoFiles: ArrayList<File>, containVideo: Int,
        mentionIds: ArrayList<String>, postType: Int, isRedirect: Boolean,
        callback: CommonApiResponseInterface
    ) {
        // The map starts from AppUtil.uploadFileMapdata with the post request type and the post id
        // as text, and "textData" is then added to it.
        val map = AppUtil.uploadFileMapdata(ApiConsts.REQUEST_TYPE_POST, postId.toString())
        map["textData"] = AppUtil.prepareFilePartString(text)
        val parts = ArrayList<MultipartBody.Part>()
        // A containVideo of any value other than 1 sends no file parts, even when videoFiles is
        // not empty. With 1, each file becomes its own part named "files", so two files make two
        // parts.
        if (containVideo == 1) videoFiles.forEach { parts.add(AppUtil.prepareFilePartVideo("files", it)) }
        // updatePost is called with its default count of 0, so an edit goes through that method's
        // full retry guard and 403 handling.
        updatePost(map, parts, callback)
    }
}
