/*
 * Models a room with its posts as a tree: posts hold detail entries, details hold comments, and
 * comments hold sub-comments and likes, each by a CommentByModel with its FileModel. A shared post
 * reaches the original post's data through postRoomData. Every field has a default, so a new
 * instance has empty lists, zeros and empty strings, and only nullable fields start null.
 */
package com.lannero.model.apiresponsemodel

import com.lannero.model.apiparamsmodel.MediaIdModel

import java.util.ArrayList

class GetRoomAllPostResponseModel {

    var room: RoomIdModel = RoomIdModel()

    var post: ArrayList<postData> = ArrayList()


    class postData {
        // Declared as a val on each instance rather than as a constant, and read once to give
        // isCollapsed its starting value.
        val INITIAL_IS_COLLAPSED = false
        var id: Int = 0

        var created_at: Long? = null
        var updated_at: Long? = null
        var room_id: RoomIdModel = RoomIdModel()

        var post_details: ArrayList<PostDetailModel> = ArrayList()

        var postedBy: UserModel? = null
        var totalLikes: Int = 0
        var totalShare: Int = 0
        var loginUserLike: Boolean = false
        var totalComments: Int = 0
        var postArraydata: String = ""
        var isSelected: Boolean = false

        // A null default keeps construction finite: postRoomData creates a postData, whose own
        // reference here starts empty instead of creating another postRoomData.
        var sharedPostOriginalDetail: postRoomData? = null

        // Whether the post details are currently collapsed
        var isCollapsed: Boolean = INITIAL_IS_COLLAPSED


    }


    class postRoomData {


        var id: Int = 0
        var post: postData = postData()

    }


    class PostDetailModel {
        var id: Int = 0
        var post_type: Int = 0
        var post_data: String = ""

        var postComments: ArrayList<CommentsModel> = ArrayList()

    }

    class RoomIdModel {
        var id: Int = 0
        var comment_count: Int = 0
        var media_count: Int = 0
        var members_count: Int = 0
        var status: Int = 0
        var name: String = ""
        var typeId: Int = 0
        var description: String = ""
        var visible: Boolean = true
        var room_image_id: MediaIdModel = MediaIdModel()
        var tagline: String = ""
        var user: UserModel = UserModel()

        /**
         * Typed Nothing?, so the only value this field can ever hold is null.
         */
        var cover_image_id: Nothing? = null
        var created_at: Long? = null
        var updated_at: Long? = null
        var loginUserMemeber: Boolean = true

        var roomMembers: ArrayList<RoomMember> = ArrayList()

    }

    class RoomMember {
        var status: Int = 0
        var userOwner: Int = 0
        var user: User = User()

    }

    class User {
        var id: Int = 0
        var file: MediaIdModel? = null
        var first_name: String = ""
        var last_name: String = ""

    }


    class CommentsModel {

        var id: Int = 0
        var commentType: Int = 1
        var commentData: String = ""
        var commentBy: CommentByModel = CommentByModel()
        var createDate: Long? = null

        /**
         * Replies sit in SubCommentsModel, which has likes but no reply list of its own, so
         * nesting stops at two levels.
         */
        var postComments: ArrayList<SubCommentsModel> = ArrayList()

        var postCommentLikes: ArrayList<LikesModel> = ArrayList()

        /**
         * Starts false on every new comment, and nothing here derives it from postCommentLikes.
         */
        var isCommentILiked: Boolean = false
    }


    class LikesModel {

        var id: Int = 0
        var commentType: Int = 1
        var commentBy: CommentByModel = CommentByModel()
        var createDate: Long? = null

    }

    class SubCommentsModel {
        var id: Int = 0
        var commentType: Int = 1
        var commentData: String = ""
        var commentBy: CommentByModel = CommentByModel()
        var createDate: Long? = null

        var pcCommentLikes: ArrayList<LikesModel> = ArrayList()


        var isCommentILiked: Boolean = false


    }


    class CommentByModel {

        var id: Int = 0
        /**
         * These names are nullable, unlike the non-null names in User, yet they still start as
         * empty strings.
         */
        var first_name: String? = ""
        var last_name: String? = ""
        var userName: String? = ""
        var file: FileModel = FileModel()

    }

    class FileModel {

        var fileId: Int = 0
        var fileName: String? = ""

    }


    /**
     * Wraps only a RoomName, which keeps just a room's id and name.
     */
    class postDetails {
        var room_id: RoomName = RoomName()
    }

    class RoomName {
        var id: Int = 0
        var name: String = ""
    }

    class RepliedUserModel

}
