// Stands in for the app's backend (the server behind com.lannero.util.interfaces.ApiInterface): an in-memory HTTP server on loopback.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneId
import java.util.UUID
import kotlin.random.Random

class Fail(val code: Int, val errorCode: Int, msg: String) : Exception(msg)
class U(val id: Int, val userName: String, var pw: String) { val p = JsonObject(); var file = 0; var firstLogin = false; var roomsVisible = true; var deleted = false; var verified = true; var deviceId = "" }
class Media(val name: String, val type: String, val data: ByteArray)
class Room(val id: Int, val owner: Int, val created: Long) { var typeId = 1; var name = ""; var description = ""; var visible = true; var image = 0; var updated = created; val members = LinkedHashMap<Int, Int>() }
class Cm(val id: Int, val type: Int, val by: Int, var data: String, val at: Long) { val replies = ArrayList<Cm>(); val likes = ArrayList<Cm>() }
class Det(val id: Int, val type: Int, var data: String) { val comments = ArrayList<Cm>() }
class Post(val id: Int, val room: Int, val by: Int, val at: Long, val shared: Int?) { var updated = at; var shares = 0; val details = ArrayList<Det>() }
class Fr(val id: Int, val a: Int, val b: Int, val at: Long) { var status = 1; var favA = 0; var favB = 0 }
class Ad(val id: Int, val title: String, val file: Int, val at: Long) { var views = 0; val likes = HashSet<Int>(); val dislikes = HashSet<Int>() }
class Part(val name: String, val file: String?, val type: String, val data: ByteArray) { val text get() = String(data, Charsets.UTF_8) }

fun js(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Iterable<*> -> JsonArray().apply { v.forEach { add(js(it)) } }
    else -> JsonPrimitive(v.toString())
}
fun o(vararg kv: Pair<String, Any?>) = JsonObject().apply { kv.forEach { add(it.first, js(it.second)) } }
fun ok(msg: String, vararg kv: Pair<String, Any?>) = o("errorCode" to 0, "errorMessage" to msg, *kv)
fun err(code: Int, msg: String, errorCode: Int = code): Nothing = throw Fail(code, errorCode, msg)
fun JsonObject.str(k: String): String = get(k)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
fun JsonObject.int(k: String): Int = str(k).trim().toIntOrNull() ?: 0
fun JsonObject.obj(k: String): JsonObject = get(k)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

fun parts(ct: String, body: ByteArray): List<Part> {
    val b = "--" + ct.substringAfter("boundary=").substringBefore(';').trim('"', ' ')
    return String(body, Charsets.ISO_8859_1).split(b).drop(1).filter { !it.startsWith("--") }.map { c ->
        val h = c.substringBefore("\r\n\r\n")
        Part(Regex(" name=\"([^\"]*)\"").find(h)?.groupValues?.get(1) ?: "", Regex("filename=\"([^\"]*)\"").find(h)?.groupValues?.get(1),
            Regex("(?i)content-type: *([^\r\n]+)").find(h)?.groupValues?.get(1) ?: "application/octet-stream",
            c.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
    }
}

class StubServer private constructor(private val http: HttpServer) {
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"
    /**
     * All accounts, rooms, posts, tokens and files live only in these in-memory maps, so stopping
     * the process loses them, where the real backend keeps its data.
     */
    val users = LinkedHashMap<Int, U>()
    val media = HashMap<Int, Media>()
    val rooms = LinkedHashMap<Int, Room>()
    val posts = LinkedHashMap<Int, Post>()
    val friends = LinkedHashMap<Int, Fr>()
    val blocks = HashSet<Pair<Int, Int>>()
    val tokens = HashMap<String, Pair<Int, Long>>()
    val otps = HashMap<String, String>()
    val signups = HashMap<String, Int>()
    val ads = LinkedHashMap<Int, Ad>()
    val mail = HashMap<String, String>()
    val notes = ArrayList<JsonObject>()
    val reports = ArrayList<JsonObject>()
    val reasons = listOf("Spam" to "Spam", "Nudity or sexual content" to "Nudité ou contenu sexuel", "Hate speech" to "Discours haineux",
        "Violence" to "Violence", "Harassment" to "Harcèlement", "False information" to "Fausse information", "Something else" to "Autre chose")
    private val ttl = System.getProperty("stub.token.ttl.ms")?.toLong() ?: 86_400_000L
    private val profile = listOf("email", "first_name", "last_name", "gender", "dob", "phone_no", "language", "country", "biography")
    private var seq = 0
    private var host = ""

    fun stop() = http.stop(0)

    /** Puts a sponsored video into the ads feed (the feed is filled by whoever runs the server). */
    @Synchronized
    fun addAd(title: String, fileName: String, data: ByteArray, type: String = "video/mp4"): Int {
        val f = nid(); media[f] = Media(fileName, type, data); val a = Ad(nid(), title, f, now()); ads[a.id] = a; return a.id
    }

    private fun nid() = ++seq
    private fun now() = System.currentTimeMillis()
    private fun url(id: Int) = "http://$host/files/$id/${media[id]!!.name}"
    private fun mj(id: Int) = o("fileId" to id, "fileName" to if (id in media) url(id) else "")
    private fun name(u: U) = "${u.p.str("first_name")} ${u.p.str("last_name")}".trim().ifEmpty { u.userName }
    private fun byName(n: String) = users.values.firstOrNull { !it.deleted && it.userName.equals(n.trim(), true) }
    private fun user(id: Int) = users[id]?.takeIf { !it.deleted } ?: err(404, "User not found")
    private fun room(id: Int) = rooms[id] ?: err(404, "Room not found")
    private fun post(id: Int) = posts[id] ?: err(404, "Post not found")
    private fun fr(a: Int, b: Int) = friends.values.firstOrNull { it.status != 3 && (it.a == a && it.b == b || it.a == b && it.b == a) }
    private fun blocked(a: Int, b: Int) = (a to b) in blocks || (b to a) in blocks
    private fun people(me: U) = users.values.filter { !it.deleted && it.id != me.id && !blocked(me.id, it.id) }
    private fun seen(p: Post, me: Int) = rooms[p.room]?.let { it.typeId == 0 || it.members[me] == 2 } == true && !blocked(me, p.by)
    private fun dropRoom(id: Int) { rooms.remove(id); posts.values.removeIf { it.room == id } }
    private fun note(to: Any, from: Int, kind: String, msg: String, vararg kv: Pair<String, Any?>) =
        notes.add(o("to" to to.toString(), "from" to from, "kind" to kind, "message" to msg, "createdAt" to now(), *kv))
    /**
     * Nothing is e-mailed as the real backend would: the text is kept in mail under the address
     * and printed, which is where sign-up codes and reset passwords are read.
     */
    private fun send(to: String, text: String) { mail[to] = text; println("mail to $to: $text") }
    private fun store(p: Part): Int { val id = nid(); media[id] = Media((p.file ?: "file").replace(Regex("[^A-Za-z0-9._-]"), "_"), p.type, p.data); return id }
    private fun toggle(l: MutableList<Cm>, me: Int) { if (!l.removeIf { it.type == 2 && it.by == me }) l.add(Cm(nid(), 2, me, "", now())) }
    private fun ym(at: Long, n: List<Int>) = Instant.ofEpochMilli(at).atZone(ZoneId.systemDefault()).let { it.year == n[0] && (n.size < 2 || it.monthValue == n[1]) }
    private fun det(p: Post, id: Int) = p.details.firstOrNull { it.id == id } ?: err(404, "Post detail not found")
    private fun cm(id: Int): Pair<MutableList<Cm>, Cm> {
        val ls = posts.values.flatMap { p -> p.details.flatMap { d -> listOf(d.comments) + d.comments.flatMap { c -> listOf(c.replies, c.likes) + c.replies.map { it.likes } } } }
        for (l in ls) l.firstOrNull { it.id == id }?.let { return l to it }
        err(404, "Comment not found")
    }

    private fun uj(u: U) = u.p.deepCopy().apply {
        addProperty("id", u.id); addProperty("userName", u.userName); addProperty("first_login", u.firstLogin); addProperty("status", 1)
        addProperty("roomsVisible", u.roomsVisible); addProperty("verfied", u.verified); add("file", mj(u.file))
    }
    private fun rj(r: Room, me: Int): JsonObject {
        val ps = posts.values.filter { it.room == r.id }
        return o("id" to r.id, "name" to r.name, "description" to r.description, "tagline" to "", "typeId" to r.typeId, "visible" to r.visible, "status" to 1,
            "comment_count" to ps.sumOf { p -> p.details.sumOf { d -> d.comments.count { it.type == 1 } } }, "media_count" to ps.sumOf { p -> p.details.count { it.type != 1 } },
            "members_count" to r.members.values.count { it == 2 }, "created_at" to r.created, "updated_at" to r.updated, "loginUserMemeber" to (me in r.members),
            "room_image_id" to mj(r.image), "user" to uj(users[r.owner]!!),
            "roomMembers" to r.members.map { (id, st) -> o("status" to st, "userOwner" to if (id == r.owner) 1 else 0, "user" to uj(users[id]!!)) })
    }
    private fun cj(c: Cm, me: Int): JsonObject = o("id" to c.id, "commentType" to c.type, "commentData" to c.data, "createDate" to c.at, "commentBy" to uj(users[c.by]!!),
        "postComments" to c.replies.map { cj(it, me) }, "postCommentLikes" to c.likes.map { cj(it, me) }, "pcCommentLikes" to c.likes.map { cj(it, me) },
        "isCommentILiked" to c.likes.any { it.by == me })
    private fun pj(p: Post, me: Int): JsonObject {
        val all = p.details.flatMap { it.comments }
        return o("id" to p.id, "created_at" to p.at, "updated_at" to p.updated, "room_id" to rj(rooms[p.room]!!, me), "postedBy" to uj(users[p.by]!!),
            "post_details" to p.details.map { d -> o("id" to d.id, "post_type" to d.type, "post_data" to d.data, "postComments" to d.comments.map { cj(it, me) }) },
            "totalLikes" to all.count { it.type == 2 }, "totalComments" to all.count { it.type == 1 }, "totalShare" to p.shares, "loginUserLike" to all.any { it.type == 2 && it.by == me },
            "sharedPostOriginalDetail" to p.shared?.let { posts[it] }?.takeIf { it.room in rooms }?.let { o("id" to it.id, "post" to pj(it, me)) })
    }
    private fun frj(f: Fr) = o("id" to f.id, "requestId" to f.status, "createdAt" to f.at, "favFlagUser" to f.favA, "favFlagFavUser" to f.favB,
        "user" to uj(users[f.a]!!), "friendUser" to uj(users[f.b]!!))
    private fun page(all: List<JsonObject>, pg: Int, size: Int): JsonObject {
        val sz = size.coerceAtLeast(1); val c = all.drop(pg * sz).take(sz); val tp = (all.size + sz - 1) / sz
        return o("content" to c, "first" to (pg == 0), "last" to (pg >= tp - 1), "number" to pg, "numberOfElements" to c.size, "size" to sz,
            "sort" to "", "totalElements" to all.size, "totalPages" to tp)
    }
    private fun code(u: U, t: String) = (1000 + Random.nextInt(9000)).toString().also {
        otps["signup:" + u.userName] = it
        send(u.userName, "Your verification code is $it. Open http://$host/signup/verify?signupToken=$t&otpCode=$it to verify your account.")
    }
    private fun aj(a: Ad, me: Int) = o("likesCount" to a.likes.size, "viewsCount" to a.views, "disLikesCount" to a.dislikes.size,
        "video" to o("id" to a.id, "title" to a.title, "file" to url(a.file), "createdAt" to a.at, "updatedAt" to a.at, "views" to a.views,
            "likedByCurrentUser" to (me in a.likes), "disLikedByCurrentUser" to (me in a.dislikes)))
    private fun auth(t: String): U {
        val (uid, at) = tokens[t] ?: err(403, "Invalid or expired token")
        if (now() - at > ttl) { tokens.remove(t); err(403, "Invalid or expired token") }
        return users[uid]!!
    }

    @Synchronized
    private fun handle(ex: HttpExchange) {
        host = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
        var code = 200
        val out: Any = try { route(ex) } catch (f: Fail) { code = f.code; o("errorCode" to f.errorCode, "errorMessage" to f.message) }
        catch (e: Exception) { code = 400; o("errorCode" to 400, "errorMessage" to e.toString()) }
        val bytes = if (out is Media) out.data else js(out).toString().toByteArray()
        ex.responseHeaders.add("Content-Type", if (out is Media) out.type else "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(ex: HttpExchange): Any {
        val seg = ex.requestURI.path.split('/').filter { it.isNotBlank() }
        val qs = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }.map { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        fun q(k: String) = qs.firstOrNull { it.first == k }?.second?.trim()
        val raw = ex.requestBody.readBytes()
        val ct = ex.requestHeaders.getFirst("Content-Type") ?: ""
        val parts = if (ct.startsWith("multipart/")) parts(ct, raw) else emptyList()
        fun part(k: String) = parts.firstOrNull { it.name == k }?.text?.trim()
        val body by lazy { JsonParser.parseString(String(raw, Charsets.UTF_8)) }
        fun b() = body.asJsonObject
        if (seg.firstOrNull() == "files") return media[seg.getOrNull(1)?.toIntOrNull() ?: 0] ?: err(404, "File not found")
        val key = seg.joinToString("/") { s -> if (s.all { it.isDigit() }) "#" else s }
        val n = seg.filter { s -> s.all { it.isDigit() } }.map { it.toInt() }
        val tok = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim() ?: ""
        val me = if (key in listOf("createuser", "getToken", "signin", "forgetpassword/otp", "forgetpassword/verify", "signup/verify", "signup/resend")) U(0, "", "") else auth(tok)
        if (seg.firstOrNull() == "search") {
            val t = seg.drop(2).joinToString("/").trim().lowercase()
            if (seg.getOrNull(1) == "skiprooms") return rooms.values.filter { t in it.name.lowercase() }.map { rj(it, me.id) }
            val l = people(me).filter { t in name(it).lowercase() || t in it.userName.lowercase() }.map { u ->
                val f = fr(me.id, u.id)
                uj(u).apply {
                    addProperty("friendUserFlag", if (f == null) -1 else if (f.status == 2) 2 else 1); addProperty("favUserFlag", f?.let { if (it.a == me.id) it.favA else it.favB } ?: 0)
                    addProperty("isLanneRoFriend", f?.status == 2); addProperty("isLanneRoUser", true); addProperty("isEmail", false)
                }
            }
            return page(l, 0, l.size)
        }
        return when (key) {
            "createuser" -> {
                val j = b(); val nm = j.str("userName").trim()
                if (nm.isEmpty() || j.str("password").isEmpty()) err(400, "User name and password are required")
                if (byName(nm) != null) err(409, "An account already exists for $nm", 1)
                val u = U(nid(), nm, j.str("password")); profile.forEach { u.p.addProperty(it, "") }; u.p.addProperty("email", nm); users[u.id] = u
                u.verified = false
                val t = UUID.randomUUID().toString().replace("-", ""); signups[t] = u.id; code(u, t)
                uj(u).apply { addProperty("token", t) }
            }
            "signup/verify", "signup/resend" -> {
                val u = users[signups[q("signupToken")] ?: 0]?.takeIf { !it.deleted } ?: err(404, "Sign-up not found", 1)
                when {
                    key == "signup/resend" -> { code(u, q("signupToken")!!); ok("A new verification code has been sent to ${u.userName}") }
                    otps["signup:" + u.userName] != q("otpCode") -> o("errorCode" to 1, "errorMessage" to "Invalid verification code")
                    else -> { otps.remove("signup:" + u.userName); u.verified = true; ok("Your account is verified", "details" to uj(u)) }
                }
            }
            "signin", "getToken" -> {
                val j = b(); val u = byName(j.str("userName"))
                if (u == null || u.pw != j.str("password")) err(401, "Invalid user name or password", 2)
                val t = UUID.randomUUID().toString().replace("-", ""); tokens[t] = u.id to now()
                if (key == "signin") u.deviceId = j.str("deviceId")
                if (key == "getToken") o("jwt" to t) else uj(u).apply { addProperty("token", t) }
            }
            "forgetpassword/otp" -> {
                val u = byName(q("userName") ?: "") ?: err(404, "No account for this e-mail", 1)
                val c = (100000 + Random.nextInt(900000)).toString(); otps[u.userName] = c
                send(u.userName, "Your verification code is $c")
                ok("A verification code has been sent to ${u.userName}")
            }
            "forgetpassword/verify" -> {
                val u = byName(q("userName") ?: "") ?: err(404, "No account for this e-mail", 1)
                if (otps[u.userName] == null || otps[u.userName] != q("otpCode")) err(400, "Invalid verification code", 1)
                otps.remove(u.userName); u.pw = UUID.randomUUID().toString().take(8); send(u.userName, "Your new password is ${u.pw}")
                ok("A new password has been sent to ${u.userName}")
            }
            "changepassword" -> {
                val j = b(); val good = j.str("oldPassword") == me.pw
                if (good) me.pw = j.str("newPassword")
                o("errorCode" to if (good) 0 else 2, "errorMessage" to if (good) "Password changed" else "Old password is incorrect", "user" to uj(me))
            }
            "saveprofile" -> {
                val j = b()
                profile.forEach { k -> j.get(k)?.takeIf { it.isJsonPrimitive }?.let { me.p.add(k, it) } }
                j.obj("file").int("fileId").takeIf { it in media }?.let { me.file = it }
                me.firstLogin = true
                ok("Profile saved", "details" to uj(me).apply { addProperty("token", tok) })
            }
            "saveroomvisibletoggle" -> { me.roomsVisible = !me.roomsVisible; ok("Saved", "details" to uj(me)) }
            "deleteuseraccount" -> {
                me.deleted = true; tokens.values.removeIf { it.first == me.id }
                friends.values.removeIf { it.a == me.id || it.b == me.id }; blocks.removeIf { it.first == me.id || it.second == me.id }
                rooms.values.filter { it.owner == me.id }.forEach { dropRoom(it.id) }; rooms.values.forEach { it.members.remove(me.id) }
                ok("Account deleted")
            }
            "getreportedReason" -> ok("", "details" to reasons.mapIndexed { i, r -> o("id" to i + 1, "reason" to r.first, "reasonFrench" to r.second) })
            "report" -> {
                val j = b(); val rr = j.obj("reportReason"); val reason = reasons.getOrNull(rr.int("id") - 1)?.first ?: rr.str("reason")
                reports.add(o("by" to me.id, "createdAt" to now(), "report" to j))
                ok("Report submitted", "details" to o("reportedUser" to (users[j.obj("user").int("id")]?.let { uj(it) } ?: o()), "room" to o("id" to j.obj("room").int("id")),
                    "post" to o("id" to j.obj("post").int("id"), "reason" to reason), "reportReason" to o("id" to rr.int("id"), "reason" to reason)))
            }
            "rejectcall/#" -> { note(n[0], me.id, "call_rejected", "${name(me)} rejected the call"); ok("Call rejected") }
            "friends/#/list" -> ok("", "details" to friends.values.filter { f ->
                when (n[0]) { 1 -> f.a == me.id; 2 -> f.b == me.id; else -> f.status == 2 && (f.a == me.id || f.b == me.id) }
            }.map { frj(it) })
            "skipuser/norequest" -> ok("", "details" to people(me).filter { fr(me.id, it.id) == null }
                .let { l -> q("size")?.toInt()?.let { s -> l.drop((q("page")?.toInt() ?: 0) * s).take(s) } ?: l }.map { uj(it).apply { addProperty("blockUserFlag", 0) } })
            "ads/videos" -> { val uid = q("userId")?.toInt() ?: me.id; ok("", "details" to ads.values.map { aj(it, uid) }) }
            "ads/video/#/like", "ads/video/#/dislike" -> {
                val a = ads[n[0]] ?: err(404, "Video not found"); val uid = q("userId")?.toInt() ?: me.id
                val (mine, other) = if (seg[3] == "like") a.likes to a.dislikes else a.dislikes to a.likes
                if (!mine.remove(uid)) { mine.add(uid); other.remove(uid) }
                ok("", "details" to (uid in mine))
            }
            "ads/video/#/view" -> { val a = ads[n[0]] ?: err(404, "Video not found"); a.views++; ok("", "details" to true) }
            "sendfrndrequest" -> {
                val to = user(b().obj("friendUser").int("id"))
                if (to.id == me.id || fr(me.id, to.id) != null) err(409, "A friend request already exists", 1)
                val f = Fr(nid(), me.id, to.id, now()); friends[f.id] = f
                note(to.id, me.id, "friend_request", "${name(me)} sent you a friend request", "userFriendRequestId" to f.id)
                ok("Friend request sent")
            }
            "friendrequest/#/#" -> {
                val f = friends[n[0]]?.takeIf { it.b == me.id && it.status == 1 } ?: err(404, "Friend request not found")
                if (n[1] == 2) { f.status = 2; note(f.a, me.id, "friend_accept", "${name(me)} accepted your friend request") } else f.status = 3
                ok(if (n[1] == 2) "Friend request accepted" else "Friend request rejected")
            }
            "savefavuser" -> {
                val j = b(); val f = fr(me.id, j.obj("friendUser").int("id")) ?: err(404, "Not a friend")
                if (f.a == me.id) f.favA = j.int("favFlagUser") else f.favB = j.int("favFlagFavUser")
                ok("Favourite saved")
            }
            "fav/list" -> ok("", "details" to friends.values.filter { it.status == 2 && (it.a == me.id && it.favA == 1 || it.b == me.id && it.favB == 1) }.map { frj(it) })
            "skipuser/blocklist" -> ok("", "details" to blocks.filter { it.first == me.id }.map { o("user" to uj(me), "friendUser" to uj(users[it.second]!!)) })
            "skipuser/blockunblocked" -> {
                val j = b(); val p = me.id to user(j.obj("friendUser").int("id")).id
                if (j.int("blocked") == 1) blocks.add(p) else blocks.remove(p)
                ok(if (j.int("blocked") == 1) "User blocked" else "User unblocked")
            }
            "notification/data", "notification/call", "notification/data/userlist" -> {
                val j = b(); val to = (if (key == "notification/data") j else j.obj("notificationRequest")).getAsJsonArray("userId")?.map { it.asString } ?: emptyList()
                to.forEach { note(it, me.id, key, j.obj("dataPass").str("message").ifEmpty { j.str("message") }, "payload" to j) }
                ok("Notification stored for ${to.size} user(s)")
            }
            "skip/agora/gettoken" -> ok("", "details" to UUID.randomUUID().toString().replace("-", "") + Integer.toHexString((b().str("channelName") + b().int("uid")).hashCode()))
            "upload/profile/photo" -> store(parts.first { it.file != null }).also { me.file = it }
            "upload/room/upload", "upload/room/post" -> mj(store(parts.first { it.file != null }))
            "uploadFileAData" -> {
                val ids = parts.filter { it.file != null }.map { store(it) }
                when (part("fileObjectId")) {
                    "1" -> ids.firstOrNull()?.let { room(part("roomId")!!.toInt()).image = it }
                    "2" -> post(part("postId")!!.toInt()).details.addAll(ids.map { Det(nid(), 2, url(it)) })
                }
                ok("Files uploaded", "details" to ids.map { mj(it) })
            }
            "updatepost" -> {
                val p = post(part("postId")!!.toInt())
                val del = part("deletePostDetailIds")?.split(',')?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList()
                p.details.removeIf { it.id in del }
                part("textData")?.let { t -> p.details.firstOrNull { it.type == 1 }?.let { it.data = t } ?: p.details.add(0, Det(nid(), 1, t)) }
                p.details.addAll(parts.filter { it.file != null }.map { Det(nid(), 2, url(store(it))) })
                p.updated = now(); ok("Post updated", "details" to pj(p, me.id))
            }
            "room/#/media/all" -> {
                val l = posts.values.filter { it.room == room(n[0]).id && it.details.any { d -> d.type != 1 } }.reversed().map { pj(it, me.id) }
                ok("", "details" to o("content" to l, "numberOfElements" to l.size, "totalElements" to l.size, "totalPages" to 1))
            }
            "getrooms" -> {
                val uid = (q("userId") ?: part("userId"))!!.toInt(); val t = part("typeId")?.toInt()
                rooms.values.filter { it.owner == uid && (t == null || it.typeId == t) }.reversed().map { rj(it, me.id) }
            }
            "getrooms/joined" -> {
                val u = user(q("userId")!!.toInt())
                ok("", "details" to if (u.id != me.id && !u.roomsVisible) emptyList<JsonObject>() else rooms.values.filter { it.owner != u.id && it.members[u.id] == 2 }.map { rj(it, me.id) })
            }
            "createroom" -> {
                val j = b(); val id = j.str("id").toIntOrNull() ?: 0
                val r = if (id > 0) room(id) else Room(nid(), me.id, now()).also { rooms[it.id] = it; it.members[me.id] = 2 }
                r.name = j.str("name"); r.description = j.str("description"); r.typeId = j.int("typeId"); r.visible = j.get("visible")?.asBoolean ?: true
                j.obj("room_image_id").int("fileId").takeIf { it in media }?.let { r.image = it }
                r.updated = now(); rj(r, me.id)
            }
            "addmember" -> {
                val j = b(); val r = room(j.obj("room").int("id"))
                val st = if (me.id == r.owner || r.typeId == 0) 2 else 1
                j.getAsJsonArray("roomMembers").map { user(it.asJsonObject.obj("user").int("id")).id }.forEach { if (r.members[it] != 2) r.members[it] = st }
                if (st == 1) note(r.owner, me.id, "room_join_request", "${name(me)} requsted to join the room ${r.name}", "roomId" to r.id)
                ok(if (st == 1) "Join request sent" else "Member added")
            }
            "room/#/roommember-approval/#" -> {
                val r = room(n[0]); val uid = q("userId")!!.toInt()
                if (uid !in r.members) err(404, "Member not found")
                r.members[uid] = n[1]
                note(uid, me.id, "room_member_status", "Your request to join ${r.name} was ${if (n[1] == 2) "accepted" else "rejected"}", "roomId" to r.id)
                ok("Member status updated", "details" to o())
            }
            "room/#/remove-member/#" -> { val r = room(n[0]); r.members.remove(n[1]); rj(r, me.id).apply { addProperty("errorCode", 0); addProperty("errorMessage", "Member removed") } }
            "delete/room/#" -> { dropRoom(room(n[0]).id); ok("Room deleted") }
            "createpost" -> {
                val j = b(); val r = room(j.obj("room_id").int("id"))
                val p = Post(nid(), r.id, me.id, now(), null); posts[p.id] = p; r.updated = p.at
                j.getAsJsonArray("post_details")?.forEach { val d = it.asJsonObject; p.details.add(Det(nid(), d.int("post_type"), d.str("post_data"))) }
                pj(p, me.id).apply { add("posted_by", uj(me)) }
            }
            "recentpostP" -> ok("", "details" to page(posts.values.filter { seen(it, me.id) }.reversed().map { pj(it, me.id) }, q("page")?.toInt() ?: 0, q("size")?.toInt() ?: 5))
            "getroompostbyroomid" -> { val r = room(q("roomId")!!.toInt()); o("room" to rj(r, me.id), "post" to posts.values.filter { it.room == r.id }.reversed().map { pj(it, me.id) }) }
            "post/#" -> ok("", "details" to pj(post(n[0]), me.id))
            "share/post/#/other/room/#" -> {
                val src = post(n[0]); val r = room(n[1])
                val p = Post(nid(), r.id, me.id, now(), src.shared?.takeIf { it in posts } ?: src.id); posts[p.id] = p
                src.details.forEach { p.details.add(Det(nid(), it.type, it.data)) }; src.shares++
                ok("Post shared", "details" to pj(p, me.id))
            }
            "room/#/delete/post/#" -> { posts.remove(post(n[1]).id); ok("Post deleted") }
            "room/#/post/#/details/#/comments" -> {
                val p = post(n[1]); val d = det(p, n[2]); val j = b()
                if (j.int("commentType") == 2) toggle(d.comments, me.id) else d.comments.add(Cm(nid(), 1, me.id, j.str("commentData"), now()))
                ok("", "details" to pj(p, me.id))
            }
            "room/#/post/#/details/#/comment/#/add" -> { val p = post(n[1]); cm(n[3]).second.replies.add(Cm(nid(), 1, me.id, b().str("commentData"), now())); ok("", "details" to pj(p, me.id)) }
            "room/#/post/#/details/#/comment/#/like" -> { val p = post(n[1]); toggle(cm(n[3]).second.likes, me.id); ok("", "details" to pj(p, me.id)) }
            "room/#/post/#/details/#/comment/#/reply/#/like" -> { val p = post(n[1]); toggle(cm(n[4]).second.likes, me.id); ok("", "details" to pj(p, me.id)) }
            "edit/comment/#", "edit/reply-on-comments/#" -> { val c = cm(n[0]).second; c.data = b().str("commentData"); ok("Comment updated", "details" to cj(c, me.id)) }
            "room/#/delete/comment/#", "room/#/delete/reply-on-comments/#" -> { val (l, c) = cm(n[1]); l.remove(c); ok("Comment deleted") }
            "getposthistorybyyear/#", "getposthistorybymonth/#/#" -> posts.values.mapNotNull { p ->
                p.details.flatMap { it.comments }.firstOrNull { it.type == 2 && it.by == me.id }?.takeIf { ym(it.at, n) }?.let { p to it.at }
            }.sortedByDescending { it.second }.map { pj(it.first, me.id) }
            "multiUnlike/comment" -> {
                val ids = qs.filter { it.first == "commentIds" }.map { it.second.trim().toInt() }
                posts.values.forEach { p -> p.details.forEach { d -> d.comments.removeIf { it.id in ids && it.by == me.id } } }; ok("Unliked")
            }
            "multi-unlike/comment/year" -> {
                val ms = body.asJsonArray.map { listOf(it.asJsonObject.int("year"), it.asJsonObject.int("month")) }
                posts.values.forEach { p -> p.details.forEach { d -> d.comments.removeIf { c -> c.type == 2 && c.by == me.id && ms.any { ym(c.at, it) } } } }; ok("Unliked")
            }
            else -> err(404, "No such endpoint: /${seg.joinToString("/")}")
        }
    }

    companion object {
        fun start(port: Int = System.getProperty("stub.server.port")?.toInt() ?: 8283): StubServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val s = StubServer(http)
            http.createContext("/") { s.handle(it) }
            http.start()
            return s
        }
    }
}

fun main() {
    println("Stub server listening on ${StubServer.start().baseUrl}")
}
