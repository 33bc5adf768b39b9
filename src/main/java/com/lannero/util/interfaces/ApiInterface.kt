/*
 * Declares the app's HTTP endpoints for a Retrofit client: accounts and sign-up codes, friends and
 * blocking, notifications, media uploads, rooms with posts and comments, and ad videos. Most calls
 * pass a token in the Authorization header exactly as given, so any scheme prefix must already be
 * in the string. Methods returning Call send nothing until the caller runs execute or enqueue.
 * Suspend methods send when awaited and return a Response whose status the caller must check,
 * since an HTTP error status does not throw there. Several methods take a whole @Url, so the
 * caller builds their address.
 */
package com.lannero.util.interfaces

import com.lannero.model.APIUserReportDetailModel
import com.lannero.model.AdsVideoLikeDisLikeModel
import com.lannero.model.AgoraTokenModel
import com.lannero.model.AllLanneRoFriendsModel
import com.lannero.model.ForgotPasswordResponseModel
import com.lannero.model.PostJoinedRoomModel
import com.lannero.model.apiparamsmodel.APIDetailsObjectModel
import com.lannero.model.apiparamsmodel.AddRoomMamber
import com.lannero.model.apiparamsmodel.CommentData
import com.lannero.model.apiparamsmodel.CreateSocialRoomModel
import com.lannero.model.apiparamsmodel.NotificationParamsModel
import com.lannero.model.apiparamsmodel.PushNotificationModel
import com.lannero.model.apiparamsmodel.RoomPostModel
import com.lannero.model.apiparamsmodel.SendFriendRequestParamsModel
import com.lannero.model.apiparamsmodel.UnlikeYearMonth
import com.lannero.model.apiparamsmodel.UserProfileParamsModel
import com.lannero.model.apiresponsemodel.APIDetailsModel
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.APIPostReasonModel
import com.lannero.model.apiresponsemodel.APIReportDetailsModel
import com.lannero.model.apiresponsemodel.APIStatusModel
import com.lannero.model.apiresponsemodel.AdsVideosResponseModel
import com.lannero.model.apiresponsemodel.ChangePasswordResponseModel
import com.lannero.model.apiresponsemodel.FavUserListModel
import com.lannero.model.apiresponsemodel.FriendBlockListModel
import com.lannero.model.apiresponsemodel.FriendBlockModel
import com.lannero.model.apiresponsemodel.FriendProfileModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.PostCommentModel
import com.lannero.model.apiresponsemodel.PostEditCommentModel
import com.lannero.model.apiresponsemodel.PostResponseModel
import com.lannero.model.apiresponsemodel.RecentPostModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.model.apiresponsemodel.RoomMediaModel
import com.lannero.model.apiresponsemodel.SaveFavUserModel
import com.lannero.model.apiresponsemodel.SaveProfileResponseModel
import com.lannero.model.apiresponsemodel.SearchFromAllTabModel
import com.lannero.model.apiresponsemodel.TokenResponseModel
import com.lannero.model.apiresponsemodel.UserModel

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime. Each path starts with a slash, so it resolves
 * from the host root of the base URL and drops any path the base URL carries.
 */
interface ApiInterface {
    /*********************************** friends Start *******************************************/
    @POST("/createuser")
    fun createUser(@Body user: UserModel): Call<UserModel>

    /**
     * Posts the same UserModel shape as createUser and signInUser, but parses the reply as a
     * TokenResponseModel.
     */
    @POST("/getToken")
    fun getToken(@Body user: UserModel): Call<TokenResponseModel>

    @POST("/signin")
    fun signInUser(@Body user: UserModel): Call<UserModel>

    /**
     * The user name goes in the URL query, not a body, so Retrofit URL-encodes it; the POST
     * carries no body.
     */
    @POST("/forgetpassword/otp")
    fun forgotPassword(@Query("userName") userName: String): Call<ForgotPasswordResponseModel>

    /**
     * Takes the same userName as forgotPassword plus otpCode, both as query parameters, and shares
     * its response model.
     */
    @POST("/forgetpassword/verify")
    fun forgetpasswordVerify(@Query("userName") userName: String, @Query("otpCode") otpCode: String): Call<ForgotPasswordResponseModel>

    /**
     * Sign-up e-mail code: the signupToken comes with the /createuser answer (its token field).
     */
    @POST("/signup/verify")
    fun verifyPasscode(@Query("otpCode") otpCode: String, @Query("signupToken") signupToken: String): Call<APIDetailsObjectModel>

    /**
     * Uses the same signupToken that verifyPasscode takes; no code is sent.
     */
    @POST("/signup/resend")
    fun resendPasscode(@Query("signupToken") signupToken: String): Call<APIDetailsObjectModel>

    /**
     * ChangePasswordResponseModel serves as both the request body and the reply type.
     */
    @POST("/changepassword")
    fun changePassword(@Header("Authorization") token: String, @Body cp: ChangePasswordResponseModel): Call<ChangePasswordResponseModel>

    @POST("/report")
    fun report(@Body userReportDetail: APIUserReportDetailModel, @Header("Authorization") token: String): Call<APIReportDetailsModel>

    @POST("/fav/list")
    fun favlist(@Header("Authorization") token: String): Call<FavUserListModel>

    @POST("/saveprofile")
    fun saveUserProfile(@Body user: UserProfileParamsModel, @Header("Authorization") token: String): Call<SaveProfileResponseModel>

    /**
     * Sends only the token; nothing in the request names the wanted state.
     */
    @POST("/saveroomvisibletoggle")
    fun saveroomvisibletoggle(@Header("Authorization") token: String): Call<APIDetailsObjectModel>

    /**
     * Only the token identifies the account; the reply is read as APIErrorModel.
     */
    @POST("/deleteuseraccount")
    fun deleteAccount(@Header("Authorization") token: String): Call<APIErrorModel>

    /**
     * roomId fills the {roomId} segment; the reply uses the same APIErrorModel as the other delete
     * calls.
     */
    @GET(" /delete/room/{roomId}")
    fun deleteRoom(@Path("roomId") roomId: Int, @Header("Authorization") token: String): Call<APIErrorModel>

    @GET("/getreportedReason")
    fun reportReason(@Header("Authorization") token: String): Call<APIPostReasonModel>

    /**
     * The caller supplies the complete URL, query included. The body comes back raw as a
     * ResponseBody, which must be closed after reading.
     */
    @GET
    fun rejectCall(@Url url: String, @Header("Authorization") token: String): Call<ResponseBody>

    @GET
    fun getUserProfileById(@Url url: String, @Header("Authorization") token: String): Call<FriendProfileModel>

    /**
     * The three friend-list calls differ only in the number in the path, and all parse into
     * FriendRequestSendReceiveModel.
     */
    @GET("/friends/3/list")
    fun getAllLoggedUserFriendList(@Header("Authorization") token: String): Call<FriendRequestSendReceiveModel>

    @GET("/friends/2/list")
    fun getAllReceivedFriendRequest(@Header("Authorization") token: String): Call<FriendRequestSendReceiveModel>

    @GET("/friends/1/list")
    fun getAllSentFriendRequest(@Header("Authorization") token: String): Call<FriendRequestSendReceiveModel>

    /**
     * Without page and size the whole list comes back; with them, one page of it.
     */
    @GET("/skipuser/norequest")
    fun getSkipUserList(@Header("Authorization") token: String, @Query("page") page: Int? = null, @Query("size") size: Int? = null): Call<AllLanneRoFriendsModel>

    /**
     * Returns a raw ResponseBody, so the caller must parse or close it itself.
     */
    @POST("/sendfrndrequest")
    fun sendFriendRequest(@Header("Authorization") token: String, @Body sendFriendRequest: SendFriendRequestParamsModel): Call<ResponseBody>

    @POST("/savefavuser")
    fun savefavuser(@Header("Authorization") token: String, @Body saveFavUserModel : SaveFavUserModel): Call<ResponseBody>

    /**
     * A POST whose whole URL comes from the caller; no body is sent.
     */
    @POST
    fun requestAcceptReject(@Url url: String, @Header("Authorization") token: String): Call<ResponseBody>

    @GET("/skipuser/blocklist")
    fun friendBlocklist(@Header("Authorization") token: String): Call<FriendBlockListModel>

    @GET
    fun searchUserFromAllTab(@Url url: String, @Header("Authorization") token: String): Call<SearchFromAllTabModel>

    /**
     * As with searchUserFromAllTab, the caller builds the URL; the reply is a bare JSON array read
     * into an ArrayList.
     */
    @GET
    fun searchRoomFromAllTab(@Url url: String, @Header("Authorization") token: String): Call<ArrayList<RoomDetailModel>>

    @POST("/skipuser/blockunblocked")
    fun friendBlock(@Header("Authorization") token: String, @Body friendBlockModel: FriendBlockModel): Call<ResponseBody>

    /**
     * The body type is the nested notificationRequestdata class, not the NotificationParamsModel
     * that sendNotification posts.
     */
    @POST("/notification/data")
    fun sendNotificationData(@Body notification: NotificationParamsModel.notificationRequestdata, @Header("Authorization") token: String): Call<ResponseBody>

    /**
     * One PushNotificationModel body covers a list of users; the reply is parsed as APIStatusModel
     * rather than left raw.
     */
    @POST("/notification/data/userlist")
    fun sendDataNotificationtoUserList(@Body request: PushNotificationModel, @Header("Authorization") token: String): Call<APIStatusModel>

    /**
     * Suspend: the request goes out when awaited, and an error status comes back inside the
     * Response instead of throwing.
     */
    @POST("/addmember")
    suspend fun addRoomMember(@Body addRoomMember: AddRoomMamber, @Header("Authorization") token: String): Response<APIErrorModel>

    @POST("/skip/agora/gettoken")
    fun agoraToken(@Body agoraToken: AgoraTokenModel, @Header("Authorization") token: String): Call<APIDetailsModel>
    /*********************************** friends End *******************************************/

    @POST("/notification/call")
    fun sendNotification(@Header("Authorization") token: String, @Body notification: NotificationParamsModel): Call<ResponseBody>


    /*********************************** Media Start *******************************************/
    @Multipart
    @POST("/upload/profile/photo")
    fun uploadUserProfileImage(@Part file: MultipartBody.Part, @Header("Authorization") token: String): Call<ResponseBody>

    @Multipart
    @POST("/upload/room/upload")
    fun uploadUserRoomMedia(@Part file: MultipartBody.Part, @Header("Authorization") token: String): Call<ResponseBody>

    @Multipart
    @POST("/uploadFileAData")
    fun uploadFileAData(@PartMap partMapString: Map<String, @JvmSuppressWildcards RequestBody>, @Part files: List<@JvmSuppressWildcards MultipartBody.Part>, @Header("Authorization") token: String): Call<ResponseBody>

    /**
     * Same part layout as uploadFileAData, but suspend and parsed into PostCommentModel. An empty
     * files list sends only the map fields.
     */
    @Multipart
    @POST("/updatepost")
    suspend fun updatePostById(
        @PartMap partMapString: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part files: List<@JvmSuppressWildcards MultipartBody.Part>,
        @Header("Authorization") token: String
    ): Response<PostCommentModel>

    @Multipart
    @POST("/upload/room/post")
    fun uploadRoomPostMedia(@Part file: MultipartBody.Part, @Header("Authorization") token: String): Call<ResponseBody>


    /*********************************** Media End ******************************************/

    /*********************************** Room Start ******************************************/
    @POST("/room/{roomId}/media/all")
    fun roomAllMedia(@Path("roomId") commentId: Int, @Header("Authorization") token: String): Call<RoomMediaModel>

    /**
     * typeId is a multipart form field, while userId goes into the query string.
     */
    @Multipart
    @POST("/getrooms")
    fun getRooms(@Part("typeId") typeId: RequestBody, @Query("userId") userId: Int, @Header("Authorization") token: String): Call<ArrayList<RoomDetailModel>>

    /**
     * Same path as getRooms, but userId travels as a multipart part, so the caller wraps both
     * values as RequestBody.
     */
    @Multipart
    @POST("/getrooms")
    suspend fun getRoomsByType(@Part("typeId") typeId: RequestBody, @Part("userId") userId: RequestBody, @Header("Authorization") token: String): Response<ArrayList<RoomDetailModel>>

    /**
     * A POST with no body; userId goes in the query string.
     */
    @POST("/getrooms/joined")
    fun getJoinedRooms(@Query("userId") userId: Int, @Header("Authorization") token: String): Call<PostJoinedRoomModel>

    /**
     * Unlike getSkipUserList, page and size are required and always present: page 0 with size 20
     * gives ?page=0&size=20.
     */
    @GET("/recentpostP")
    suspend fun recentPost(@Query("page") page: Int, @Query("size") size: Int, @Header("Authorization") token: String): Response<RecentPostModel>

    @POST("/createroom")
    fun createSocialRoom(@Body user: CreateSocialRoomModel, @Header("Authorization") token: String): Call<RoomDetailModel>

    /**
     * The parameter is named user but carries the RoomPostModel body.
     */
    @POST("/createpost")
    fun createSocialRoomPost(@Body user: RoomPostModel, @Header("Authorization") token: String): Call<PostResponseModel>

    /**
     * A POST whose only argument besides the token is the roomId query value.
     */
    @POST("/getroompostbyroomid")
    fun getRoomPostByRoomId(@Query("roomId") roomId: Int, @Header("Authorization") token: String): Call<GetRoomAllPostResponseModel>

    /**
     * The Int fills {commentId}, and CommentData is sent as the JSON body.
     */
    @POST("/edit/comment/{commentId}")
    fun editComment(
        @Path("commentId") commentId: Int,
        @Body commetData: CommentData,
        @Header("Authorization") token: String
    ): Call<PostEditCommentModel>

    /**
     * The argument is named commentId, but Retrofit binds by annotation, so its value fills
     * {replyCommentId}.
     */
    @POST("/edit/reply-on-comments/{replyCommentId}")
    fun editReplyComment(
        @Path("replyCommentId") commentId: Int,
        @Body commetData: CommentData,
        @Header("Authorization") token: String
    ): Call<PostEditCommentModel>

    /**
     * The four Int ids fill the path segments by annotation name. The body is a SubCommentsModel,
     * as in addSubCommentLike.
     */
    @POST("/room/{roomId}/post/{postId}/details/{detailId}/comment/{commentId}/add")
    suspend fun addPostSubComment(
        @Path("roomId") roomId: Int,
        @Path("postId") postId: Int,
        @Path("detailId") detailId: Int,
        @Path("commentId") commentId: Int,
        @Header("Authorization") token: String,
        @Body mCommentsModel: GetRoomAllPostResponseModel.SubCommentsModel
    ): Response<PostCommentModel>

    /**
     * Same path shape as addPostSubComment minus the comment segment, and it posts a
     * CommentsModel.
     */
    @POST("/room/{roomId}/post/{postId}/details/{detailId}/comments")
    suspend fun addPostComment(
        @Path("roomId") roomId: Int,
        @Path("postId") postId: Int,
        @Path("detailId") detailId: Int,
        @Header("Authorization") token: String,
        @Body mCommentsModel: GetRoomAllPostResponseModel.CommentsModel
    ): Response<PostCommentModel>

    /**
     * The like is posted to the comment's own path with a CommentsModel body.
     */
    @POST("/room/{roomId}/post/{postId}/details/{detailId}/comment/{commentId}/like")
    suspend fun addCommentLike(
        @Path("roomId") roomId: Int,
        @Path("postId") postId: Int,
        @Path("detailId") detailId: Int,
        @Path("commentId") commentId: Int,
        @Header("Authorization") token: String,
        @Body mCommentsModel: GetRoomAllPostResponseModel.CommentsModel
    ): Response<PostCommentModel>

    /**
     * Five ids locate the reply: ids 1, 2, 3, 4 and 5 give
     * /room/1/post/2/details/3/comment/4/reply/5/like.
     */
    @POST("/room/{roomId}/post/{postId}/details/{detailId}/comment/{commentId}/reply/{postCommentDataId}/like")
    suspend fun addSubCommentLike(
        @Path("roomId") roomId: Int,
        @Path("postId") postId: Int,
        @Path("detailId") detailId: Int,
        @Path("commentId") commentId: Int,
        @Path("postCommentDataId") postCommentDataId: Int,
        @Header("Authorization") token: String,
        @Body mCommentsModel: GetRoomAllPostResponseModel.SubCommentsModel
    ): Response<PostCommentModel>

    /**
     * Path values bind by name, so month, though listed first, fills {month}: month 3 and year Y
     * give /getposthistorybymonth/Y/3.
     */
    @GET("/getposthistorybymonth/{year}/{month}")
    suspend fun getPostHistoryByMonth(
        @Path("month") month: Int,
        @Path("year") year: Int,
        @Header("Authorization") token: String
    ): Response<ArrayList<GetRoomAllPostResponseModel.postData>>

    /**
     * The reply is a bare JSON array of postData items.
     */
    @GET("/getposthistorybyyear/{year}")
    suspend fun getPostHistoryByYear(
        @Path("year") year: Int,
        @Header("Authorization") token: String
    ): Response<ArrayList<GetRoomAllPostResponseModel.postData>>

    /**
     * Retrofit repeats the query key once per element: ids 4 and 7 give
     * /multiUnlike/comment/?commentIds=4&commentIds=7. An empty list adds no query.
     */
    @POST("/multiUnlike/comment/")
    suspend fun multiUnlikeMonth(@Query("commentIds") commentIds: ArrayList<Int>, @Header("Authorization") token: String): Response<APIErrorModel>

    /**
     * Here the items go in a JSON array body of UnlikeYearMonth rather than in the query.
     */
    @POST("/multi-unlike/comment/year")
    suspend fun multiUnlikeYearMonth(@Body likeHistoryMonthYear: ArrayList<UnlikeYearMonth>, @Header("Authorization") token: String): Response<APIErrorModel>

    /**
     * Both ids are path segments; the POST carries no body.
     */
    @POST("/room/{roomId}/delete/post/{postId}")
    fun deletePost(
        @Path("roomId") roomId: Int,
        @Path("postId") postId: Int,
        @Header("Authorization") token: String
    ): Call<APIErrorModel>

    @POST("/room/{roomId}/delete/comment/{commentId}")
    fun deleteComment(
        @Path("roomId") roomId: Int,
        @Path("commentId") commentId: Int,
        @Header("Authorization") token: String
    ): Call<APIErrorModel>

    @POST("/room/{roomId}/delete/reply-on-comments/{replyCommentId}")
    fun deleteReplyComment(
        @Path("roomId") roomId: Int,
        @Path("replyCommentId") replyCommentId: Int,
        @Header("Authorization") token: String
    ): Call<APIErrorModel>

    /**
     * deleteMember and removeMember hit the same GET path; this one reads the reply as
     * APIErrorModel.
     */
    @GET("/room/{roomId}/remove-member/{userId}")
    fun deleteMember(
        @Path("roomId") roomId: Int,
        @Path("userId") userId: Int,
        @Header("Authorization") token: String
    ): Call<APIErrorModel>

    /**
     * Use this variant when the caller needs the reply parsed as a RoomDetailModel.
     */
    @GET("/room/{roomId}/remove-member/{userId}")
    fun removeMember(
        @Path("roomId") roomId: Int,
        @Path("userId") userId: Int,
        @Header("Authorization") token: String
    ): Call<RoomDetailModel>


    /**
     * approvalStatus is a path segment and userId a query value: room 9, status 1 and user 5 give
     * /room/9/roommember-approval/1?userId=5.
     */
    @POST("/room/{roomId}/roommember-approval/{approvalStatus}")
    suspend fun acceptRoomMember(@Path("roomId") roomId: Int, @Path("approvalStatus") approvalStatus: Int, @Query("userId") userId: Int, @Header("Authorization") token: String): Response<PostCommentModel>

    /**
     * postId comes first in the path, followed by the target roomId.
     */
    @POST("/share/post/{postId}/other/room/{roomId}")
    suspend fun sharePostToOtherRoom(@Path("postId") postId: Int, @Path("roomId") roomId: Int, @Header("Authorization") token: String): Response<PostCommentModel>

    /**
     * Parses the single post into the same PostCommentModel that the comment calls return.
     */
    @GET("/post/{postId}")
    fun getPostById(@Path("postId") postId: Int, @Header("Authorization") token: String): Call<PostCommentModel>


    /*********************************** Room End ******************************************/

    /*********************************** Ads Start ******************************************/
    @GET("/ads/videos")
    fun getAdsVideos(@Query("userId") userId: Int, @Header("Authorization") token: String): Call<AdsVideosResponseModel>

    /**
     * Like, dislike and view share one shape: a videoId path segment, a userId query value and an
     * AdsVideoLikeDisLikeModel reply.
     */
    @POST("/ads/video/{videoId}/like")
    fun postAdVideoLike(@Path("videoId") videoId: Int, @Query("userId") userId: Int, @Header("Authorization") token: String): Call<AdsVideoLikeDisLikeModel>

    @POST("/ads/video/{videoId}/dislike")
    fun postAdVideoDisLike(@Path("videoId") videoId: Int, @Query("userId") userId: Int, @Header("Authorization") token: String): Call<AdsVideoLikeDisLikeModel>

    @POST("/ads/video/{videoId}/view")
    fun postAdVideoView(@Path("videoId") videoId: Int, @Query("userId") userId: Int, @Header("Authorization") token: String): Call<AdsVideoLikeDisLikeModel>


}
